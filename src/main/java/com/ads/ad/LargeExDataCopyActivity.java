/*
 * Splash-to-game bridge that copies every asset under data/ onto external storage, shows progress,
 * then launches GameDetail. onCreate logs in, builds the UI and makes cjroms/<packageName>, then
 * obbExist empties that directory and starts one copy thread per asset. Each finished thread posts
 * "over" to the main-thread handler, which counts completions against dataFilenum and calls
 * toActivity once all have arrived. The handler also handles "clear" and "jindu" messages that
 * drive the progress bar and percentage text.
 */
package com.ads.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnofen.fbaapp.GameDetail;
import com.sjk.MiUtils;
import com.ttgames.UnityTools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LargeExDataCopyActivity extends Activity {
	
	private static Class clazz = GameDetail.class;
	/**
	 * Fixed file name appended to sdParent for romPath, whatever the asset names are.
	 */
	private static String Intentname = "wof3sj.zip";//要跳转过去的游戏的文件名
	private static String erji ="sanguozhi";//建议把此处设置成游戏名字
	private File file1 = null;
	private File sdCard, sdParent, obbDirFile, trueObbFile;
	private File[] sdCardObbAndPacageFilelist;
	private BufferedInputStream inBuff = null;
	private BufferedOutputStream outBuff = null;
	private InputStream is = null;
	private PackageInfo info;
	private ProgressBar pBar;
	private String path1, path2, trueDataNameHasPath = "", trueDataName = "",
			packageName;
	private ProgressBar pb;
	private TextView tx, tv_fileNum, tv_nowFileNum;
	private String[] fileNames;
	/**
	 * dataFilenum is the asset count from obbExist; copiedFileNum rises once per "over", and
	 * toActivity runs when the two are equal.
	 */
	private int versionCode, dataFilenum = 0, NowCopyFileNum = 0, copiedFileNum = 0;
	/**
	 * obbExist replaces this with the first asset name, which is what toActivity sends as
	 * romTitle.
	 */
	private String romName = "三国志2";
	private int lenin;
	private double num;
	private int progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MiUtils.login(this);
		// initView must run before obbExist, which writes to tv_fileNum.
		UnityTools.setContentView(this, initView());
	
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		
		sdCard = Environment.getExternalStorageDirectory();
		File sdParent1 = new File(sdCard, "cjroms");
		if (!sdParent1.exists()) {
			Log.d("tag", "sdParent1.exists()");
			sdParent1.mkdirs();
		}
		Log.d("tag", sdParent1.getAbsolutePath());
		// Destination of every copy and base of romPath: external storage/cjroms/<packageName>.
		sdParent = new File(sdParent1, packageName);
		
		if(!sdParent.exists()){
			Log.d("tag", "sdParent.exists()");
			System.out.println(sdParent.mkdirs() + "");
		}
		Log.d("tag", sdParent.getAbsolutePath());
		
		// obbExist only starts the copy threads; toActivity runs once each of them posts "over".
		try {
			obbExist();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each call starts its own thread and copies assets/data/<same name> in 1048576-byte chunks.
	 * It posts "over" only after a full copy; an IOException is logged and the streams are still
	 * closed.
	 */
	private void copyFile(final File file){  
		  new Thread(){  
		   public void run(){  
		    FileOutputStream fos = null;  
		    InputStream eachFileInput = null;
		    try {  
		      fos = new FileOutputStream(file);  
		      eachFileInput = getAssets()  
		        .open("data/"+file.getName());  
		      byte[] buffer = new byte[1048576];  
		      
		      
		      while(true){  
		        int len = eachFileInput.read(buffer,0,1048576);  
		        if(len == -1){  
		          eachFileInput.close();  
		          Log.d("tag", file.getName()+"cpoy success");
		          
		  		  // The flush and the "over" message come only on end of stream, so a copy that
		  		  // throws never counts toward completion.
		  		  fos.flush();  
		  		  Message msg = new Message();
		  		  msg.obj = "over";
		  		  handler.sendMessage(msg);
		          break;  
		        }  
		        fos.write(buffer, 0, len);  
		        
		      }  
		    } catch (IOException e) {  
		      e.printStackTrace();  
		    } finally {  
		     try {  
		      if(fos != null){  
		       fos.close();  
		      }  
		      if(eachFileInput != null){
		       eachFileInput.close();
		      }
		     } catch (IOException e) {  
		      e.printStackTrace();  
		     }  
		    }     
		   }  
		  }.start();         
		}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and the
	 * counters need no locking across copy threads.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch ((String) msg.obj) {
			case "clear":
				// 初始化清空数据
				pBar.setProgress(1);
				num = 0;
				// arg1 is the total length for the bar; it is kept in lenin as the divisor for the
				// percentage.
				lenin = msg.arg1;
				pBar.setMax(msg.arg1);
				progress = 0;
				
				// Pre-increment, so the first "clear" shows file 1.
				tv_nowFileNum.setText("当前正在加载第 "
						+ (++NowCopyFileNum) + " 个数据包");
				
				

				break;
			case "jindu":// 更新进度条
				progress += msg.arg1;
				pBar.setProgress(progress);
				// Example: progress 512 of lenin 2048 gives 0.25, Math.round(25.0) gives 25, and
				// because num is a double the text reads "25.0%".
				num = (double) progress / (double) lenin;
				num = Math.round(num * 100);
				tx.setText("数据包解压" + num + "%");
				// Exact equality, so the toast appears only if the summed chunks land exactly on
				// lenin.
				if (progress==lenin) {
					Toast.makeText(com.ads.ad.LargeExDataCopyActivity.this, "数据包解压完成，进行安装", Toast.LENGTH_LONG).show();
				}
				break;
			case "over":// 完成
				
				// Threads can finish in any order; only the count matters, e.g. with 3 assets the
				// third "over" makes 3 == 3.
				if (++copiedFileNum == dataFilenum) {
					toActivity();
				}
				break;
			}
		};
	};
	
	private void toActivity() {
		Intent intent = new Intent(LargeExDataCopyActivity.this, clazz);
		Bundle bundle = new Bundle();

		// 游戏路径
		bundle.putString("romPath", sdParent.getAbsolutePath() +"/"+ Intentname);
		bundle.putString("romTitle", romName);
		bundle.putInt("startMode", 0);
		intent.putExtras(bundle);
		startActivity(intent);
		
		// Finishing removes this screen, so back from the game does not return here.
		finish();
	}

	/**
	 * 拷贝obb和data包
	 * 
	 * @throws IOException
	 */
	private boolean obbExist() throws IOException {
 
		fileNames = this.getAssets().list("data");// 获取assets目录下的所有文件及目录名
		// If data/ holds no assets, fileNames[0] throws ArrayIndexOutOfBoundsException, which the
		// IOException catch in onCreate does not cover.
		romName = fileNames[0];
		trueDataName = romName;

		dataFilenum = fileNames.length;// 文件夹里文件的个数
		tv_fileNum.setText("此游戏共 " + dataFilenum + " 个数据包");

		obbDirFile = new File(sdCard.getAbsolutePath());
		// cjroms under external storage, the parent of sdParent; mkdirs does nothing if it already
		// exists.
		File obbAndPacagedir = new File(obbDirFile, "cjroms");
		obbAndPacagedir.mkdirs();
		// listFiles returns null when sdParent is not a directory; createNewFile below then throws.
		sdCardObbAndPacageFilelist = sdParent.listFiles();
		trueDataNameHasPath = obbAndPacagedir.getAbsolutePath() + "//" + trueDataName;// 这里把文件名前补了个路径
		Log.e("tag", obbAndPacagedir.getAbsolutePath());
		// 先删除文件夹下所有旧的数据包
		if (sdCardObbAndPacageFilelist != null && sdCardObbAndPacageFilelist.length != 0) {
			for (int i = 0; i < sdCardObbAndPacageFilelist.length; i++) {
					sdCardObbAndPacageFilelist[i].delete();
			}
		}
		
		// Every copy thread starts at once, one per asset, each writing into sdParent under the
		// asset's own name.
		for(int i = 0;i < fileNames.length; i++) {
			File temp = new File(sdParent,fileNames[i]);
			if(temp.exists()==false) {
					temp.createNewFile();
			}
			copyFile(temp);
		}

		return false;

	}

	private LinearLayout initView() {

		tv_fileNum = new TextView(this);
		tv_fileNum.setTextSize(20);
		tv_nowFileNum = new TextView(this);
		tv_nowFileNum.setTextSize(30);
		tv_fileNum.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_nowFileNum.setGravity(Gravity.CENTER_HORIZONTAL);
		pb = new ProgressBar(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		pb.setLayoutParams(params);
		params.topMargin = 50;

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		tx = new TextView(this);
		pBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		tx.setGravity(Gravity.CENTER_HORIZONTAL);
		// Converts dp to pixels with the display density, e.g. 300 dp at density 2.0 gives 600 px.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				300, getResources().getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
						.getDisplayMetrics());
		LinearLayout.LayoutParams pv = new LinearLayout.LayoutParams(width,
				height);
		pBar.setLayoutParams(pv);
		layout.addView(tv_fileNum);
		layout.addView(tv_nowFileNum);
		layout.addView(tx);
		layout.addView(pBar);
		layout.addView(pb);
		return layout;
	}

}
