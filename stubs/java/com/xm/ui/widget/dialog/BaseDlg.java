// Stand-in for the Wi-Fi camera maker's UI library: BaseDlg, the base of its dialog helpers
// (PromptDlg in the app's tree), which handle their buttons' clicks.
package com.xm.ui.widget.dialog;

import android.view.View;

public abstract class BaseDlg implements View.OnClickListener {
}
