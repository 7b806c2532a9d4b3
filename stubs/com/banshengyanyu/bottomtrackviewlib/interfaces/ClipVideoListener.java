// Stand-in for the bottom track view library's slider listener. Times are in milliseconds. The
// stand-in view has clip sliders only, so it calls the two clip methods.
package com.banshengyanyu.bottomtrackviewlib.interfaces;

public interface ClipVideoListener {

    void clipLeftSliderChange(long clipTime, long clipStart, long clipEnd, long videoLength, long offsetMaxData);

    void clipRightSliderChange(long clipTime, long clipStart, long clipEnd, long videoLength, long offsetMaxData);

    void splitFirstSliderChange(long splitTime, long splitStart, long splitEnd, long videoLength, long offsetMaxData);

    void splitSecondSliderChange(long splitTime, long splitStart, long splitEnd, long videoLength, long offsetMaxData);

    void cropFirstLeftSliderChange(long cropTime, long cropStart, long cropEnd, long videoLength, long offsetMaxData);

    void cropFirstRightSliderChange(long cropTime, long cropStart, long cropEnd, long videoLength, long offsetMaxData);

    void cropSecondLeftSliderChange(long cropTime, long cropStart, long cropEnd, long videoLength, long offsetMaxData);

    void cropSecondRightSliderChange(long cropTime, long cropStart, long cropEnd, long videoLength, long offsetMaxData);
}
