package com.melsaro.sdk;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilsTest {

    @Test
    public void copiedTextComesBack() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardUtils.setClipboardContent(context, "invite-code 42");
        assertEquals("invite-code 42", ClipboardUtils.getClipboardContent(context));
    }
}
