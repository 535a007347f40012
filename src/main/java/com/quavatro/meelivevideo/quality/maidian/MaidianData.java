package com.quavatro.meelivevideo.quality.maidian;

import java.io.Serializable;

//1)	该类是打点中获取 自定义 json string
public class MaidianData implements Serializable{

	public String push ;
}
