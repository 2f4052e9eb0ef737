/*
 * Listens for touches and keys on the game view. The UI thread appends events and the render
 * thread takes them, and every method is synchronized on this so neither thread sees a list
 * mid-change. Each getter returns a copy and empties its queue, so each event reaches one caller
 * once.
 */
package com.game.engine.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches and keys; each getter hands over what arrived since its last call.
 */
public final class Input implements View.OnTouchListener, View.OnKeyListener {
	private final List<TouchEvent> touchEvents = new ArrayList<>();
	private final List<KeyEvent> keyEvents = new ArrayList<>();

	public Input(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		// Makes the view focusable and gives it focus so key events reach onKey.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public synchronized boolean onTouch(View view, MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			type = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			type = 2;
			break;
		default:
			// Up, pointer up, cancel and any other action become 1; x and y come from the first
			// pointer.
			type = 1;
		}
		touchEvents.add(new TouchEvent(type, (int) event.getX(), (int) event.getY()));
		return true;
	}

	@Override
	public synchronized boolean onKey(View view, int keyCode, KeyEvent event) {
		keyEvents.add(event);
		// Returning false lets normal key handling go on, for example for the back key.
		return false;
	}

	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = new ArrayList<>(touchEvents);
		touchEvents.clear();
		return events;
	}

	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = new ArrayList<>(keyEvents);
		keyEvents.clear();
		return events;
	}

	/**
	 * Drops whatever is still pending.
	 */
	public synchronized void poll() {
		touchEvents.clear();
		keyEvents.clear();
	}
}
