/*
 * Replaces the stock checkbox widget of a checkable preference with a material Switch and keeps
 * the two in step. onBindView copies the stored checked state into the switch, then attaches a
 * CheckBoxPreferenceSwitchListener that writes the user's toggles back through setChecked. A click
 * on the row goes through onClick, which asks the change listener first and sets the clicking flag
 * so the switch listener does not ask a second time. The summary shows summaryOn or summaryOff for
 * the current state, falls back to the plain summary, and is hidden when all of them are empty.
 */
package com.alroto.launcher.setting.pref;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.launcher.notelauncher.R;
import com.rey.material.widget.Switch;

public class CheckBoxPreference extends android.preference.CheckBoxPreference
{
  private Switch switchView;
  /**
   * One listener instance is reused on every bind; it holds this preference so it can reach
   * clicking and callChangeListener.
   */
  private Switch.OnCheckedChangeListener switchListener = new CheckBoxPreferenceSwitchListener(this);
  // set while a click on the preference itself is toggling the switch
  boolean clicking;

  public CheckBoxPreference(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, android.R.attr.checkBoxPreferenceStyle);
  }

  public CheckBoxPreference(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    // The widget layout is expected to hold a Switch with id android.R.id.checkbox, which
    // onBindView looks up.
    setWidgetLayoutResource(R.layout.preference_widget_switch);
  }

  protected void onBindView(View paramView)
  {
    int visibility = View.VISIBLE;
    super.onBindView(paramView);
    Switch localSwitch = (Switch)paramView.findViewById(android.R.id.checkbox);
    if (localSwitch != null)
    {
      // The listener is detached before setCheckedImmediately so that syncing the view to the
      // stored state is not treated as a user toggle and does not re-enter setChecked.
      localSwitch.setOnCheckedChangeListener(null);
      localSwitch.setCheckedImmediately(isChecked());
      switchView = localSwitch;
      switchView.setOnCheckedChangeListener(switchListener);
    }
    TextView summaryView = (TextView)paramView.findViewById(android.R.id.summary);
    if (summaryView != null)
    {
      boolean noSummary = true;
      boolean checked = isChecked();
      CharSequence summaryOn = getSummaryOn();
      CharSequence summaryOff = getSummaryOff();
      if (checked && !TextUtils.isEmpty(summaryOn))
      {
        summaryView.setText(summaryOn);
        noSummary = false;
      }
      else if (!checked && !TextUtils.isEmpty(summaryOff))
      {
        summaryView.setText(summaryOff);
        noSummary = false;
      }
      // Example: checked with an empty summaryOn but a plain summary of Foo shows Foo; if all
      // three are empty, the view is set to GONE below.
      if (noSummary)
      {
        CharSequence summary = getSummary();
        if (!TextUtils.isEmpty(summary))
        {
          summaryView.setText(summary);
          noSummary = false;
        }
      }
      if (noSummary)
        visibility = View.GONE;
      if (visibility != summaryView.getVisibility())
        summaryView.setVisibility(visibility);
    }
  }

  // Redeclared so that the switch listener in this package can ask for approval too.
  @Override
  protected boolean callChangeListener(Object newValue)
  {
    return super.callChangeListener(newValue);
  }

  protected void onClick()
  {
    boolean i;
    if (!isChecked())
      i = true;
    else
      i= false;
    // The new value is offered to the change listener before anything moves; if it refuses,
    // neither the switch nor the stored state changes.
    if (callChangeListener(i))
    {
      clicking = true;
      switchView.setChecked(i);
      // A null handler means the switch is not attached to a window, so in that case the stored
      // value is also set here directly.
      if(switchView.getHandler() == null)
        setChecked(i);
    }
  }
}
