/*
 * Feeds GameDetail's screenshot gallery. Count and items are read from owner.saveFilePaths on each
 * call, so the gallery follows that list whenever it is redrawn.
 */
package com.alnofen.fbaapp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** The screenshot gallery: an image per saveFilePaths entry, galleryHeight tall. */
class ScreenshotAdapter extends BaseAdapter {
    final GameDetail owner;
    final Context context;

    ScreenshotAdapter(GameDetail activity, Context context) {
        owner = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return owner.saveFilePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.saveFilePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view as an ImageView, which is the only kind this adapter creates.
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
        image.setAdjustViewBounds(true);
        // Each view decodes its screenshot from the file again. A file that cannot be decoded
        // gives a null bitmap and an empty image.
        image.setImageBitmap(BitmapFactory.decodeFile(owner.saveFilePaths.get(position)));
        // The width follows the image and the height is fixed at galleryHeight, with
        // adjustViewBounds keeping the aspect ratio.
        image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, owner.galleryHeight));
        return image;
    }
}
