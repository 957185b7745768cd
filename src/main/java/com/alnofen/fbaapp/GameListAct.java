/*
 * Browses folders and ROM files from the current path. onCreate wires the hint and list views and
 * starts GameListLoadThread, and each later resume starts GameListRefreshThread. showList passes a
 * file array to the UI thread, where fillList turns it into rows of shown name and path.
 * listcn.txt, read by loadNameList, maps ROM names to shown names. startGame opens GameDetail with
 * the path and name of the row at selectedId.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.pp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Browses the ROM folders; a tap on a ROM opens GameDetail. */
public class GameListAct extends Activity {
    View hintView;
    ListView listView;
    /**
     * selectedId indexes listData, where row 0 is the parent entry and the files start at 1.
     */
    int selectedId, selectedPosition;
    String currentPath;
    final FileFilter fileFilter = new GameListFileFilter();
    List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
    /** Folders made under the ROM root: the one the splash screen copies games to. */
    String[] dirEntries;
    File[] fileList;
    /** ROM name to shown name, from listcn.txt. */
    Map<String, String> nameList = new HashMap<String, String>();
    /**
     * Stays false until the first onResume, so the resume that follows onCreate does not start a
     * refresh on top of the load thread.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        setContentView(R.layout.game_list);
        dirEntries = new String[]{getPackageName()};
        hintView = findViewById(R.id.game_list_hint);
        hintView.setOnClickListener(new GameListClickListener(this));
        listView = (ListView) findViewById(R.id.game_list);
        listView.setOnItemClickListener(new GameListItemClickListener(this));
        new GameListLoadThread(this).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed)
            new GameListRefreshThread(this).start();
        resumed = true;
    }

    /** Called from any thread; the list is rebuilt on the UI thread. */
    void showList(File[] files) {
        fileList = files;
        // The ListView may only be changed on the UI thread, so the rebuild is posted there.
        runOnUiThread(new GameListShowTask(this, files));
    }

    /** Row 0 is the parent entry, then a row per file. */
    void fillList(File[] files) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        data.add(row(getString(R.string.game_list_parent), currentPath));
        for (File f : files) {
            String name = f.getName();
            // The name without its extension is the nameList key; for example, "sf2.zip" gives
            // "sf2".
            String rom = GameHelper.getRomName(name);
            // Folders get a trailing slash, and ROMs listed in listcn.txt show their listed name.
            // Other files keep their file name.
            if (f.isDirectory())
                name += "/";
            else if (isSupported(rom))
                name = nameList.get(rom);
            data.add(row(name, f.getPath()));
        }
        // Replaced before the adapter is set, so startGame's selectedId indexes the rows now
        // shown.
        listData = data;
        listView.setAdapter(new GameListAdapter(this, this, listData, R.layout.game_list_row,
                new String[]{"GameName", "GamePath"},
                new int[]{androidx.appcompat.R.drawable.abc_ic_menu_overflow_material, 2131099677}));
    }

    private static Map<String, Object> row(String name, String path) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("GameName", name);
        m.put("GamePath", path);
        return m;
    }

    String getParentPath() {
        String parent = new File(currentPath).getParent();
        // At the file-system root getParent returns null, so the path stays where it is.
        return parent == null ? currentPath : parent;
    }

    boolean isSupported(String name) {
        return nameList.containsKey(name);
    }

    /** listcn.txt: a game a line, ROM name then its shown name. */
    void loadNameList(String path) {
        nameList.clear();
        File file = new File(path);
        if (!file.exists())
            return;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                // Splits only at the first run of whitespace, so shown names may contain spaces.
                // For example, "sf2  Street Fighter II" maps sf2 to "Street Fighter II". One-word
                // lines are skipped, and a repeated ROM name keeps its last line.
                String[] parts = line.trim().split("\\s+", 2);
                if (parts.length == 2)
                    nameList.put(parts[0], parts[1]);
            }
        } catch (IOException e) {
            // After a read error, the lines read before it stay in nameList.
            e.printStackTrace();
        }
    }

    void startGame() {
        Map<String, Object> m = listData.get(selectedId);
        Intent intent = new Intent(this, GameDetail.class);
        intent.putExtra("romPath", (String) m.get("GamePath"));
        intent.putExtra("romTitle", (String) m.get("GameName"));
        startActivity(intent);
    }

    void handleClick(View v) {
        // INVISIBLE hides the hint but keeps its space in the layout.
        hintView.setVisibility(View.INVISIBLE);
    }
}
