package com.kl.module_video.pcywbutil;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The video player's media core. The Aliyun player core is not available; the JiaoZi player's own
 * MediaPlayer-based engine plays in its place.
 */
public class JZMediaAliyun extends JZMediaSystem {
    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }
}
