/*
 * Consumes every long press by returning true, so no default long-click behaviour follows.
 */
package com.evmero.secureme_enterprise.settings;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener
{
    @Override
    public final boolean onLongClick(View view)
    {
        return true;
    }
}
