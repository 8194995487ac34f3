/*
 * Wires the delete, finish, digit, point and hide keys of a number keyboard layout to the
 * keyboard's single onClick handler, and can later undo that wiring. The constructor finds each of
 * the fourteen views under a source view, keeps it in a field, and gives it a debouncing listener
 * that passes the clicked view to target.onClick. The keyboard then tells keys apart by the view
 * it receives. unbind may run only once after construction; it clears the target, removes every
 * listener and drops each held view.
 */
package com.zalredor.leyu.widget.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

/**
 * Unbinder lets whoever created the binding release the keyboard and its keys once, without
 * knowing which views were bound.
 */
public class NumberKeyboardView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null here to detect a second call.
   */
  private NumberKeyboardView target;

  /**
   * Each view field keeps its key only so unbind can remove that key's listener; nothing else
   * reads these fields.
   */
  private View view2131690300;

  private View view2131690301;

  private View view2131690303;

  private View view2131690304;

  private View view2131690305;

  private View view2131690306;

  private View view2131690307;

  private View view2131690308;

  private View view2131690309;

  private View view2131690310;

  private View view2131690311;

  private View view2131690312;

  private View view2131690313;

  private View view2131690314;

  @UiThread
  public NumberKeyboardView_ViewBinding(NumberKeyboardView target) {
    // Uses the keyboard itself as the root for the lookups, so all fourteen ids must exist inside
    // its own view tree.
    this(target, target);
  }

  @UiThread
  public NumberKeyboardView_ViewBinding(final NumberKeyboardView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when an id is absent, and the description text
    // is put into that message; one missing key stops binding of every later key.
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    view2131690300 = view;
    // The debouncing base class drops rapid repeat clicks, so a fast double tap on a digit
    // forwards only one click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped view, not the anonymous listener, so onClick can branch on its id.
        target.onClick(clicked);
      }
    });
    // Same lookup and forwarding for the finish key; every key below repeats this pattern with
    // only the id and field changed.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    view2131690301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one, "method 'onClick'");
    view2131690303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onClick'");
    view2131690304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "method 'onClick'");
    view2131690305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "method 'onClick'");
    view2131690306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "method 'onClick'");
    view2131690307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "method 'onClick'");
    view2131690308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "method 'onClick'");
    view2131690309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eight, "method 'onClick'");
    view2131690310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nine, "method 'onClick'");
    view2131690311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The point key goes to the same onClick as the digits, so any rule on decimal input lives in
    // the keyboard, not here.
    view = Utils.findRequiredView(source, R.id.tv_point, "method 'onClick'");
    view2131690312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zero, "method 'onClick'");
    view2131690313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The hide key is bound last; if any earlier lookup throws, this key stays without a listener.
    view = Utils.findRequiredView(source, R.id.ll_hide_keyboard, "method 'onClick'");
    view2131690314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails fast instead of calling methods on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above holds even if a later step throws.
    target = null;

    // Removing the listener drops the last reference from the view to the keyboard, so a view that
    // outlives this binding no longer keeps the keyboard alive.
    view2131690300.setOnClickListener(null);
    view2131690300 = null;
    view2131690301.setOnClickListener(null);
    view2131690301 = null;
    view2131690303.setOnClickListener(null);
    view2131690303 = null;
    view2131690304.setOnClickListener(null);
    view2131690304 = null;
    view2131690305.setOnClickListener(null);
    view2131690305 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
    view2131690307.setOnClickListener(null);
    view2131690307 = null;
    view2131690308.setOnClickListener(null);
    view2131690308 = null;
    view2131690309.setOnClickListener(null);
    view2131690309 = null;
    view2131690310.setOnClickListener(null);
    view2131690310 = null;
    view2131690311.setOnClickListener(null);
    view2131690311 = null;
    view2131690312.setOnClickListener(null);
    view2131690312 = null;
    view2131690313.setOnClickListener(null);
    view2131690313 = null;
    // After this line no field refers to any view, so the binding object keeps nothing alive.
    view2131690314.setOnClickListener(null);
    view2131690314 = null;
  }
}
