/*
 * Writes a switch toggle back into its CheckBoxPreference, asking the change listener first unless
 * the preference's own onClick already did.
 */
package com.alroto.launcher.setting.pref;

import com.rey.material.widget.Switch;

final class CheckBoxPreferenceSwitchListener
  implements Switch.OnCheckedChangeListener
{
  final CheckBoxPreference preference;

  CheckBoxPreferenceSwitchListener(CheckBoxPreference paramCheckBoxPreference)
  {
    this.preference = paramCheckBoxPreference;
  }

  @Override
  public final void onCheckedChanged(Switch view, boolean paramBoolean)
  {
    boolean localBoolean1 = !preference.isChecked();
    if ((preference.clicking) || (preference.callChangeListener(localBoolean1)))
      preference.setChecked(paramBoolean);
    // The flag is cleared on every callback, approved or not, so it covers only the one toggle
    // that a click started.
    preference.clicking = false;
  }
}
