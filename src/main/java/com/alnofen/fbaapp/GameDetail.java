/*
 * Shows the details page for one ROM, whose path and title arrive as intent extras. The page has
 * an info text built from FbaEmu, a gallery of .png snapshots found in the state directory, a
 * two-column grid of numbered save-state slots and a tree of the ROM's IPS patches. onCreate
 * initialises FbaEmu for the ROM, scans the snapshots, sizes the gallery and calls initViews,
 * which loads slot labels, patch lists and the patch tree before attaching adapters. onResume
 * rescans snapshots and slots and refreshes both views. bitmapCache, checkedItems and
 * sortedPatches are static, so every instance shares them and the latest one replaces or trims
 * them.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.killer.Log;
import com.alnofen.fba.FbaActivity;
import com.alnofen.fba.FbaEmu;
import com.alnofen.treeview.TreeViewList;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameDetail
extends Activity
implements DownloadListener
{	
	public String romPath;
	String       romTitle;
	
	TextView titleView;
	TextView descriptionView;
	TextView romInfoView;
	
	RadioGroup filterGroup;
	GridView stateGrid;
	TreeViewList patchTreeView;
	private TreeViewList treeListView;

    StateGridAdapter stateAdapter;
	StateGridAdapter patchAdapter;
	private GameDetailTreeAdapter secondaryAdapter;
	
	public CheckBox[] checkBoxes;
	/**
	 * Keyed by patch path. recycleBitmaps and onDestroy remove an entry before recycling its
	 * bitmap, so the cache drops a bitmap before it is recycled.
	 */
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	
	Gallery screenshotGallery;
	ScreenshotAdapter galleryAdapter;
	
	Button playButton;
	
	private static final String TAG = GameDetail.class.getSimpleName();
	
	private String[] stateLabels;
	/**
	 * Only saveFilePaths is created here; stateFilePaths stays null until loadStateLabels creates
	 * it. saveFilePaths holds the snapshot .png paths, and stateFilePaths holds the slot files
	 * that exist.
	 */
	List<String> stateFilePaths, saveFilePaths = new ArrayList<String>();
	boolean hasSavedStates;

	ArrayList<String> ipsPaths;
	private String[] patchDescriptions;

	CheckBox hideCheckBox;
	
	int pendingCount;
	List<PatchItem> pendingItems = new ArrayList<PatchItem>();
	/**
	 * Static per-patch flags, replaced by a new all-false array each time loadPatches runs.
	 */
	public static boolean[] checkedItems;
	
	public Drawable highlightDrawable;

	/**
	 * Only selectedStateIndex starts at -1, which means no snapshot is chosen;
	 * onContextItemSelected deletes nothing while it is -1.
	 */
	int selectedPosition, selectedStateIndex = -1;
	
	final boolean enabled = true;
	
	final int thumbWidth = 240;
	final int thumbHeight = 120;
	
	/**
	 * A quarter of the screen height in portrait and half of it otherwise, so a portrait screen
	 * 1920 pixels high gives 480.
	 */
	int galleryHeight;

	boolean resumed = false;

	/**
	 * Number of numbered slot files probed, with suffixes .0 to .7.
	 */
	final int maxSlots = 8;
	
	private static final int depthLevels[] = new int[] {
		0, 0, 1, 1, 1, 2, 2, 1, 1, 2, 1, 0, 0, 0, 1, 2,
		3, 2, 0, 0, 1, 2, 0, 1, 2, 0, 1
	};

	private com.alnofen.treeview.TreeStateManager<Long> treeModel = null;
	
	/**
	 * Removes and recycles the cached bitmaps for patch indices from startIdx up to, but not
	 * including, endIdx, which must not exceed ipsPaths.size(). Indices with no cached bitmap are
	 * skipped.
	 */
	final void recycleBitmaps(int startIdx, int endIdx)
	{
		for(int i = startIdx; i < endIdx; i++)
		{
			Bitmap b = bitmapCache.get(ipsPaths.get(i));
			if(b != null){	
				bitmapCache.remove(ipsPaths.get(i));
				b.recycle();
			}
		}
	}
	
	/**
	 * Rebuilds saveFilePaths from the files in the state directory named with the ROM name, an
	 * underscore and a .png ending. For ROM sf2, sf2_3.png matches but sf2ce_1.png does not. The
	 * list follows listFiles order, which File does not specify, and hasSavedStates becomes true
	 * exactly when at least one file matched.
	 */
	private void refreshStateFiles(){
		final String romName = EmuConfig.getRomName(romPath);
		
		// load .png state files
		File stateDirFile = new File(EmuConfig.stateDir);
		File[] files = null;
		if(stateDirFile.exists())
			files = stateDirFile.listFiles();
		int validSlots = 0;
		saveFilePaths.clear();
		// listFiles returns null on an I/O error, so that case and a missing directory both leave
		// the list empty.
		if(files != null)
		for(File f : files){
			String fileName = f.getName();
			if(fileName.startsWith(romName + "_") && fileName.endsWith(".png")){
				saveFilePaths.add(f.getPath());
				validSlots++;
			}
		}
	
		if(validSlots > 0)
			hasSavedStates = true;
		else hasSavedStates = false;
	}
	

	void initViews(){

		playButton = (Button)findViewById(androidx.appcompat.R.drawable.abc_list_divider_material);
        playButton.setOnClickListener(new PlayClickListener(this));
		romInfoView = (TextView)findViewById(androidx.appcompat.R.drawable.abc_list_longpressed_holo);
		String romName = EmuConfig.getRomName(romPath);
		String romInfo = FbaEmu.getRomText(romName, 0, 1) + " @ " + FbaEmu.getRomText(romName, 0, 5) + "(" + FbaEmu.getRomText(romName, 0, 6)
				+ ")\n" + FbaEmu.getRomText(romName, 0, 2) + "\n"
				+ EmuConfig.formatRomInfo(FbaEmu.getRomInfo(romName, 1)) + "\n"
				+ EmuConfig.getRomExtra(romPath);
		romInfoView.setText(romInfo);
		
		descriptionView = (TextView)findViewById(androidx.appcompat.R.drawable.abc_item_background_holo_light);		
		descriptionView.setText(com.example.pp.R.dimen.abc_config_prefDialogWidth);

		titleView = (TextView)findViewById(com.bumptech.glide.R.id.info);
		titleView.setText(romTitle);
        
		screenshotGallery = (Gallery)findViewById(androidx.appcompat.R.drawable.abc_list_focused_holo);
		galleryAdapter = new ScreenshotAdapter(this, this);
		screenshotGallery.setAdapter(galleryAdapter);
		screenshotGallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		// Starts the gallery on the middle snapshot: 5 files give index 2, and 4 files give index
		// 1.
		if(hasSavedStates)
			screenshotGallery.setSelection((saveFilePaths.size() - 1) / 2);
		registerForContextMenu(screenshotGallery);
		
        highlightDrawable = getResources().getDrawable(com.example.pp.R.drawable.abc_list_divider_holo_dark);
        
		stateGrid = (GridView)findViewById(com.bumptech.glide.R.id.line1);
		stateGrid.setNumColumns(2);
		
		loadStateLabels();
		loadPatches();
		// After loadPatches, since buildPatchTree reads ipsPaths; before the tabs, which show the tree.
		setupTreeView();
        // The adapter keeps the stateFilePaths list and the stateLabels array. loadStateLabels
        // refills those same objects, so reloadStates followed by notifyDataSetChanged updates the
        // grid.
        stateAdapter = new StateGridAdapter(this, stateFilePaths, stateLabels, null, 0);
        stateGrid.setAdapter(stateAdapter);
        stateGrid.setOnItemLongClickListener(new GridLongClickListener(this));

		// This adapter over the patch paths, descriptions and flags is built here, while the grid
		// starts on stateAdapter; GameDetailTabListener receives this activity.
		patchAdapter = new StateGridAdapter(this, ipsPaths, patchDescriptions, checkedItems, 1);
		stateGrid.setOnItemClickListener(new GridItemClickListener(this));
		stateGrid.setOnScrollListener(new GridScrollListener(this));
		
		hideCheckBox = (CheckBox)findViewById(androidx.appcompat.R.drawable.abc_list_selector_disabled_holo_light);
		
		filterGroup = (RadioGroup)findViewById(androidx.appcompat.R.drawable.abc_list_pressed_holo_light);
		filterGroup.setOnCheckedChangeListener(new GameDetailTabListener(this));
		// Checking the default tab here goes through the listener set just above, and with that
		// tab checked the hide checkbox is gone.
		filterGroup.check(androidx.appcompat.R.drawable.abc_list_selector_background_transition_holo_dark);
		if(filterGroup.getCheckedRadioButtonId() == androidx.appcompat.R.drawable.abc_list_selector_background_transition_holo_dark)
			hideCheckBox.setVisibility(View.GONE);
		
	}

	
	
	/**
	 * For each slot from 0 to 7, the file path is stateFilePrefix, the ROM name, a dot and the
	 * slot number. stateFilePaths holds only the existing files, in slot order, while stateLabels
	 * is indexed by slot. So with only slot 2 present, the path is at list index 0 and its label
	 * is at array index 2, reading the label text, 3, a colon and the modified time.
	 */
	void loadStateLabels(){
	
		final String romName = EmuConfig.getRomName(romPath);
		
		if(stateFilePaths == null)
			stateFilePaths = new ArrayList<String>();
		else
			stateFilePaths.clear();
		
		if(stateLabels == null)
			stateLabels = new String[maxSlots];
				
		String msg = (String) getResources().getText(R.string.save_time_label);
		SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
		
		for(int i = 0; i < maxSlots; i++){
            String filePath = EmuConfig.stateFilePrefix + romName + "." + i;
            File stateFile = new File(filePath);
			if(stateFile.exists()){
				stateFilePaths.add(filePath);
				Date d = new Date(stateFile.lastModified());
				stateLabels[i] = msg + (i + 1) + ":" + df.format(d);
			}
		}
	}
	
	void reloadStates(){
		loadStateLabels();
	}
	
	/**
	 * The arrays are sized to the patch count from FbaEmu, and each description keeps only its
	 * first line behind a 1-based number. So a two-line description at index 2 becomes "3:" plus
	 * its first line.
	 */
	void loadPatches(){
		ipsPaths = FbaEmu.getIpsPatchPaths(EmuConfig.getRomName(romPath));
		int patchCount = ipsPaths.size();
        checkedItems = new boolean[patchCount];
		patchDescriptions = new String[patchCount];
		checkBoxes = new CheckBox[patchCount];
		for(int i = 0; i < patchCount; i++){
			final String ipsDesc = FbaEmu.getIpsPatchDesc(ipsPaths.get(i));
			final String[] descs = ipsDesc.split("\\n");
			patchDescriptions[i] = (Integer.toString(i + 1) + ":" + descs[0]);
			checkedItems[i] = false;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent ev){
		// The hotkey starts the emulator in mode 0 for this ROM on key down, and consumes the key.
		if(EmuConfig.hotkeyEnabled && ev.getKeyCode() == EmuConfig.keyMap[0][1]){
			// Key events other than down, such as the matching up, are consumed without action, so
			// they reach no other handler.
			if(ev.getAction() != KeyEvent.ACTION_DOWN)
				return true;
			
            Intent intent = new Intent();
            intent.setClass(this, FbaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("romPath", this.romPath);
            bundle.putInt("startMode", 0);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
            
			return true;
		}
		return super.dispatchKeyEvent(ev);
	}

    /**
     * Turns the first description line of each patch, split on slashes into at most four levels,
     * into tree nodes. Each distinct path prefix gets the next number from the counter of its
     * level, counted over the whole tree rather than per parent. A new prefix above the last level
     * becomes a group node whose id is that number times (10 << level), meaning times 10, 20, 40
     * or 80. The last level becomes the patch node, whose id is the sum of those products along
     * its whole path.
     */
    void buildPatchTree()
    {
        int ipsCount = this.ipsPaths.size();

        ArrayList<String[]> ipsDescs = new ArrayList<String[]>();

        ArrayList<PatchNode> patches = new ArrayList<PatchNode>();
        Map<String, String> patchIdMap = new HashMap<String, String>();

        // Each node id is built from the per-level indices of its path.
        final int[] levelCounters = new int[]{ 1, 1, 1, 1 };

        for (int idx = 0; idx < ipsCount; idx++)
        {
            String ipsDesc = FbaEmu.getIpsPatchDesc(ipsPaths.get(idx));
            String path = ipsDesc.split("\r\n")[0];

            String[] levelDescs = path.split("/");
            ipsDescs.add(levelDescs);

            // Segments past the fourth are ignored, matching the four entries of levelCounters.
            final int depth = (levelDescs.length < 4) ? levelDescs.length : 4;
            for (int level = 0; level < depth; level++)
            {
                String pathKey = "";
                for (int i = 0; i <= level; i++)
                {
                    if (i < level)
                        pathKey += levelDescs[i] + "/";
                    else
                        pathKey += levelDescs[i];
                }

                // As an example, trace "A/B/C" added first: A gets 1 and group id 10, A/B gets 1
                // and group id 20, and A/B/C gets 1 with no group node. A later "A/D/E" reuses A,
                // gives A/D the number 2 (group id 40), and gives A/D/E the number 2.
                if (!patchIdMap.containsKey(pathKey))
                {
                    patchIdMap.put(pathKey, String.valueOf(levelCounters[level]));

                    levelCounters[level] = levelCounters[level] + 1;

                    if (level != depth - 1)
                    {
                        String id = patchIdMap.get(pathKey);
                        int num = Integer.parseInt(id) * (10 << level);
                        PatchNode patchNode = new PatchNode(this, false, -1, num, pathKey);
                        patchNode.depth = level;
                        patchNode.description = "";
                        patches.add(patchNode);
                    }
                }
                // For the two traced paths, the leaf ids are 1×10 + 1×20 + 1×40 = 70 and 1×10 +
                // 2×20 + 2×40 = 130. A patch whose full path repeats an earlier one reuses that
                // path's numbers and so gets the same id.
                if (level == depth - 1) {
                    int finalId = 0;
                    for (int i = 0; i < depth; i++) {
                        String pathKey2 = "";
                        for (int j = 0; j <= i; j++) {
                            if (j < i)
                                pathKey2 += levelDescs[j] + "/";
                            else
                                pathKey2 += levelDescs[j];
                        }
                        int idNum = Integer.parseInt(patchIdMap.get(pathKey2)) * (10 << i);

                        finalId += idNum;
                    }

                    // Leaf nodes carry idx, the patch's position in ipsPaths, while group nodes
                    // carry -1.
                    PatchNode lastPatch = new PatchNode(this, true, idx, finalId, pathKey);
                    lastPatch.depth = depth - 1;
                    lastPatch.description = ipsDesc.replace("\r\n\r\n", "\r\n");
                    patches.add(lastPatch);
                    break;
                }
            }

        }

        GameDetail.sortedPatches = new PatchNode[patches.size()];
        for (int i = 0; i < GameDetail.sortedPatches.length; i++)
        {
            GameDetail.sortedPatches[i] = patches.get(i);
        }
        // Sorting uses the natural ordering of PatchNode, and the result replaces the static array
        // that all instances share.
        Arrays.sort(GameDetail.sortedPatches);
    }

    public GameDetail()
    {
        super();

        // selectedIds is final, so it must be created in the constructor; the tree model stays
        // null until setupTreeView runs.
        this.selectedIds = new HashSet<Long>();
        this.treeModel = null;
    }

    public static PatchNode[] sortedPatches;

    void setupTreeView()
    {
        buildPatchTree();

        this.patchTreeView = (TreeViewList)this.findViewById(androidx.appcompat.R.drawable.abc_list_selector_holo_light);
        this.treeModel = new com.alnofen.treeview.InMemoryTreeStateManager<Long>();
        com.alnofen.treeview.TreeBuilder<Long> treeBuilder = new com.alnofen.treeview.TreeBuilder<Long>(this.treeModel);

        // Nodes are added in sorted order with their stored depth, and each tree id is the node's
        // index in sortedPatches.
        for (int i = 0; i < GameDetail.sortedPatches.length; i++)
            treeBuilder.sequentiallyAddNextNode((long)i, GameDetail.sortedPatches[i].depth);

        this.treeListView = (TreeViewList)this.findViewById(androidx.appcompat.R.drawable.abc_list_selector_holo_light);
        // Both adapters share selectedIds and the tree model, but only treeAdapter is attached to
        // the list.
        this.treeAdapter = new GameDetailTreeAdapter(this, this.selectedIds, this.treeModel, 4);
        this.secondaryAdapter = new GameDetailTreeAdapter(this, this.selectedIds, this.treeModel, 4);
        this.treeListView.setAdapter(this.treeAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
	    // Uses the same height rule as onCreate, re-run so the gallery is refreshed for the new
	    // orientation.
	    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {	        
			galleryHeight = dm.heightPixels / 4;
	    } else { 
	    	galleryHeight = dm.heightPixels / 2;
	    }  
	    galleryAdapter.notifyDataSetChanged();
	    this.screenshotGallery.invalidate();
    }
    
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		if(hasSavedStates &&
				selectedStateIndex != -1){
			// Deletes the snapshot at selectedStateIndex. On success the directory is rescanned,
			// so saveFilePaths and hasSavedStates match the disk before the gallery refreshes.
			final String filePath = saveFilePaths.get(selectedStateIndex);
			File f = new File(filePath);
			if(f.delete()){
				refreshStateFiles();
				galleryAdapter.notifyDataSetChanged();
				screenshotGallery.invalidate();
				Toast.makeText(this, R.string.rm_state_success, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, R.string.rm_state_failed, Toast.LENGTH_SHORT).show();
			}
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(com.example.pp.R.layout.abc_action_mode_close_item);
		Intent intent = getIntent();
		if(intent != null){
			romPath = intent.getStringExtra("romPath");
			Log.LogStr(romPath);
			romTitle = intent.getStringExtra("romTitle");
			Log.LogStr(romTitle);
		}
		// FbaEmu is initialised for this ROM before refreshStateFiles and initViews run.
		FbaEmu.soInit(0, EmuConfig.baseDir, EmuConfig.getSaveDir(this), EmuConfig.getRomName(romPath), EmuConfig.emuOptions, this);
		FbaEmu.ipsInit(EmuConfig.baseDir);
		refreshStateFiles();
	    DisplayMetrics dm = new DisplayMetrics();
	    Display display = getWindowManager().getDefaultDisplay();
	    display.getMetrics(dm);
	    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {	        
			galleryHeight = dm.heightPixels / 4;
	    } else { 
	    	galleryHeight = dm.heightPixels / 2;
	    }        
		
		initViews();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
        // The delete item is offered only while at least one snapshot exists.
        if(hasSavedStates)
        	menu.add(R.string.rm_state_label);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.game_detail, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Does the same as recycleBitmaps(0, ipsPaths.size()) before the activity is torn down, so
		// ipsPaths must already have been loaded by initViews.
		final int patchCount = ipsPaths.size();
		
		for(int i = 0; i < patchCount; i++){
			Bitmap b = bitmapCache.get(ipsPaths.get(i));
			if(b != null){	
				bitmapCache.remove(ipsPaths.get(i));
				b.recycle();
			}
		}
		
		super.onDestroy();
	}

    public final Set<Long> selectedIds;

    GameDetailTreeAdapter treeAdapter;

	public void onDownloadStart(final String url,
			final String userAgent, final String contentDisposition, final String mimetype,
			final long contentLength) {
		// No download happens here; the URL is handed to whatever app handles ACTION_VIEW for it.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		Intent intent;
		// The method returns true for every item, including ids this switch does not handle.
		switch(item.getItemId()){
			case R.id.menu_option:
				intent = new Intent();
				intent.setClass(this, OptionAct.class);
				startActivity(intent);
				break;
			case R.id.menu_help:
				intent = new Intent();
				intent.setClass(this, HelpAct.class);
				startActivity(intent);
				break;
			case R.id.menu_quit:
				App.getInstance().onTerminate();
				break;
		}
		return true;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and again on every return to this screen, so snapshots and slot
		// files written in the meantime show up.
		refreshStateFiles();
        
		if(hasSavedStates)
			screenshotGallery.setSelection((saveFilePaths.size() - 1) / 2);
		
		galleryAdapter.notifyDataSetChanged();
		screenshotGallery.invalidate();
			
		reloadStates();
		stateAdapter.notifyDataSetChanged();

		stateGrid.invalidate();
	}
	
}
