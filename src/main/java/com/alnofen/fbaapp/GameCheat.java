/*
 * Lets the user pick cheats for the loaded ROM through one button per cheat reported by FbaEmu, a
 * spinner of the tapped cheat's options, and clear and apply buttons. The state lives in three
 * parallel arrays indexed by cheat number: cheatEnabled, cheatOptionIndex and cheatButtons, all
 * sized to cheatCount in buildCheatButtons. onClick toggles a cheat and reloads the spinner,
 * resetCheats turns everything off at option 0, and applyCheats passes each enabled cheat and its
 * option index to FbaEmu. The clear, apply and spinner listeners each receive this activity.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.alnofen.fba.FbaEmu;

public class GameCheat
extends Activity
implements View.OnClickListener
{
	Spinner optionSpinner;
	boolean[] cheatEnabled;
	/**
	 * selectedCheat is the index of the last tapped cheat, and cheatCount is the length of every
	 * per-cheat array.
	 */
	int selectedCheat, cheatCount;
	int selectedOption;
	String[] optionNames;
	/**
	 * Holds the option index per cheat that applyCheats sends to FbaEmu.cheatEnable; it is 0 after
	 * build and after reset.
	 */
	int[] cheatOptionIndex;
	
	Button[] cheatButtons;
	Button clearButton;
	Button applyButton;
	
	BitmapDrawable checkedDrawable;
	BitmapDrawable uncheckedDrawable;
	BitmapDrawable relatedCheckedDrawable;
	
	/**
	 * Coordinates are relative to the view that received the event, and the window touch slop
	 * widens the accepted area. With a slop of 16 and a decor view 400 pixels wide, x = -20 counts
	 * as outside while x = 410 is still inside.
	 */
	private boolean isTouchOutside(Activity activityForHitTest, MotionEvent event){
		int x = (int) event.getX();
		int y = (int) event.getY();
		int slop = ViewConfiguration.get(activityForHitTest).getScaledWindowTouchSlop();
		View decorView =  activityForHitTest.getWindow().getDecorView();
		boolean isOutside = (x < -slop) || (y < -slop)
				|| (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
		return isOutside;
	}

	/**
	 * Only the local arrays, the button texts and drawables, and the spinner selection change
	 * here; no FbaEmu call is made.
	 */
	void resetCheats(){
		selectedCheat = 0;
		selectedOption = 0;
		for(int i = 0; i < cheatCount; i++){
			cheatOptionIndex[i] = 0;
			cheatEnabled[i] = false;
			cheatButtons[i].setText(FbaEmu.getRomText("", 1, i));
			cheatButtons[i].setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
		}
		optionSpinner.setSelection(0);
	}
	
	void applyCheats(){
		// Disabled cheats get no call at all, so only the enabled ones are passed, each with its
		// option index.
		for(int i = 0; i< cheatCount; i++){
			if(cheatEnabled[i])
				FbaEmu.cheatEnable(i, cheatOptionIndex[i]);
		}
	}
	
	void buildCheatButtons(){
		LinearLayout layout = (LinearLayout)findViewById(androidx.appcompat.R.drawable.abc_ic_voice_search_api_material);
		// cheatCount comes from FbaEmu for the current ROM; when it is 0 the arrays are empty and
		// no buttons are added. This must run after the drawables are loaded, because each new
		// button shows uncheckedDrawable.
		cheatCount = FbaEmu.getRomInfo("", 2);
		cheatEnabled = new boolean[cheatCount];
		cheatOptionIndex = new int[cheatCount];
		cheatButtons = new Button[cheatCount];
		for(int i = 0; i < cheatCount; i++){
			cheatEnabled[i] = false;
			cheatOptionIndex[i] = 0;
			cheatButtons[i] = new Button(this);
			cheatButtons[i].setText(FbaEmu.getRomText("", 1, i));
			cheatButtons[i].setTextColor(Color.BLACK);
			cheatButtons[i].setPadding(10, 0, 0, 0);
			cheatButtons[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			cheatButtons[i].setOnClickListener(this);
			cheatButtons[i].setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
			layout.addView(cheatButtons[i]);
		}
		
		clearButton = (Button)findViewById(androidx.appcompat.R.drawable.abc_ic_star_half_black_36dp);
		clearButton.setOnClickListener(new ClearCheatsListener(this));
		applyButton = (Button)findViewById(androidx.appcompat.R.drawable.abc_ic_star_half_black_48dp);
		applyButton.setOnClickListener(new ApplyCheatsListener(this));

		optionSpinner = (Spinner)findViewById(androidx.appcompat.R.drawable.abc_ic_star_half_black_16dp);
		optionSpinner.setOnItemSelectedListener(new CheatOptionListener(this));
	}

	public void onClick(View v) {
		// The tapped view is matched by identity, and a view that is not one of the cheat buttons
		// falls back to cheat 0.
		selectedCheat = 0;
		for(int i = 0; i < cheatCount; i++){
			if(cheatButtons[i] == v){
				selectedCheat = i;
				break;
			}
		}
		
		cheatEnabled[selectedCheat] = !cheatEnabled[selectedCheat];
		if(cheatEnabled[selectedCheat])
			cheatButtons[selectedCheat].setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null, null);
		else
			cheatButtons[selectedCheat].setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
		
		// Enabled cheats other than the tapped one get relatedCheckedDrawable, so only the tapped
		// cheat shows checkedDrawable. With cheats 0 and 2 on and cheat 2 tapped, 2 shows the
		// checked icon and 0 shows the related icon.
		for(int i = 0; i < cheatCount; i++){
			if(cheatButtons[i] != cheatButtons[selectedCheat]){
				if(cheatEnabled[i])
					cheatButtons[i].setCompoundDrawablesWithIntrinsicBounds(relatedCheckedDrawable, null, null, null);
				else
					cheatButtons[i].setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null, null, null);
			}
		}
		
		// Option names are fetched from FbaEmu on every tap, and a new adapter replaces the
		// previous one.
		int optionCount = FbaEmu.getCheatOptionCount(selectedCheat);
		optionNames = new String[optionCount];
		for(int i = 0; i< optionCount; i++){
			optionNames[i] = FbaEmu.getCheatOptionName(selectedCheat, i);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, optionNames);
		optionSpinner.setAdapter(adapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Enabling selects option 1, or option 0 when it is the only one, and disabling selects
		// option 0. A cheat with no options leaves the spinner untouched.
		if(optionCount > 0){
			if(cheatEnabled[selectedCheat] && optionCount > 1)
				optionSpinner.setSelection(1);
			else
				optionSpinner.setSelection(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		// requestWindowFeature has to come before setContentView, and the three drawables have to
		// be loaded before buildCheatButtons, which uses them.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		relatedCheckedDrawable = (BitmapDrawable)getResources().getDrawable(com.example.pp.R.drawable.abc_ab_solid_light_holo);
		uncheckedDrawable = (BitmapDrawable)getResources().getDrawable(com.example.pp.R.drawable.abc_ab_share_pack_holo_light);
		checkedDrawable = (BitmapDrawable)getResources().getDrawable(com.example.pp.R.drawable.abc_ab_stacked_solid_dark_holo);
		setContentView(com.example.pp.R.layout.abc_action_mode_bar);
		setTitleColor(Color.BLACK);
		buildCheatButtons();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A touch that starts outside the window closes the activity.
		if (MotionEvent.ACTION_DOWN == event.getAction())
		{
			if(isTouchOutside(this, event))
				finish();
		}

		return super.onTouchEvent(event);
	}

}
