package com.quavatro.ingkee.iknetworkdiagnose.ui;

import com.quavatro.ingkee.swipeback.HorizontalSwipeBackActivity;

/**
 * 网络诊断页面
 */
public class CheckNetworkActivity extends HorizontalSwipeBackActivity {
}
