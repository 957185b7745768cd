package com.alnofen.fbaapp;

import android.widget.TextView;

/** Row views of TextListAdapter, kept in the row's tag. */
class TextViewHolder {
    TextView label;
}
