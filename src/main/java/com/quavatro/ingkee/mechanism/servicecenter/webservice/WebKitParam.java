/*
 * Bundles what a web page view needs into one serializable object: a URL, title, source, type,
 * download and share settings, and flags for long-click and third-party payment. WEBKIT_PARAMS is
 * exposed as a shared key string. Every constructor stores a URL built by RequestParams.buildUrl.
 * Most then pass it through UrlUtils.appendAstParam along with whether it is HTTPS, but the
 * boolean constructor with false and a RequestParams whose isNeedAtomParams is false skip that
 * step. Constructors taking a title or source first chain to a URL constructor and then overwrite
 * that field, so the URL is always processed before the other fields are set.
 */
package com.quavatro.ingkee.mechanism.servicecenter.webservice;

import com.quavatro.ingkee.mechanism.http.RequestParams;

import i.p.c.l.atom.UrlUtils;

import java.io.Serializable;

public class WebKitParam implements Serializable {
    public static final String WEBKIT_PARAMS = "WEBKIT_PARAMS";
    
    public static final int TYPE_NORMAL=4;

	private static final long serialVersionUID = 4832666586721969078L;

	private String from="";
    private String url="";
    private String title="";
    /**
     * Starts as TYPE_NORMAL (4); no constructor changes it, only setType does.
     */
    private int type=TYPE_NORMAL;
    private boolean downCancelAllow=false; // 下载后弹窗是否允许取消
    private String downFileName=""; // 下载的文件名称...
    
    private String share_img="";
    private String share_title="";
    private String share_desc="";
    
    /**
     * Public and mutable, unlike the other fields, and defaults to true; toString includes it.
     */
    public boolean canLongClick=true;
    
    private boolean thirdPayment = false;

    /**
     * Delegates to the title-and-URL constructor, so the URL goes through buildUrl and
     * appendAstParam before from replaces its empty default.
     */
    public WebKitParam(String title, String url, String from) {
        this(title, url);
        this.from = from;
    }
    
    public WebKitParam(String tili, String url) {
    	this(url);
    	this.title = tili;
    }
    
    /**
     * Always adds the extra parameters: the URL is rebuilt by RequestParams, and appendAstParam is
     * told whether the rebuilt URL, not the raw input, is HTTPS.
     */
    public WebKitParam(String url){
    	String newUrl = (new RequestParams(url)).buildUrl();
		newUrl = UrlUtils.appendAstParam(newUrl, UrlUtils.isHttps(newUrl));
		
    	this.setUrl(newUrl);
    }
    
    public WebKitParam(String url, boolean needAtomParams, String title) {
    	this(url, needAtomParams);
        this.title = title;
	}
    
    /**
     * With needAtomParams false, RequestParams is built with false and appendAstParam is never
     * called. Title and from keep their empty defaults unless the three-argument overload sets the
     * title.
     */
    public WebKitParam(String url, boolean needAtomParams) {
    	
    	if (needAtomParams) {
    		String newUrl = (new RequestParams(url)).buildUrl();
    		newUrl = UrlUtils.appendAstParam(newUrl, UrlUtils.isHttps(newUrl));
			this.setUrl(newUrl);
		} else {
			this.setUrl((new RequestParams(url, false)).buildUrl());
		}
	}
    
    /**
     * Makes the same choice as the boolean constructor, but driven by the supplied RequestParams'
     * isNeedAtomParams. A null param throws NullPointerException, because its methods are called
     * without a check.
     */
    public WebKitParam(String title, RequestParams param){
    	
    	this.title = title;
    	
    	if (param.isNeedAtomParams()) {
    		String newUrl = param.buildUrl();
    		newUrl = UrlUtils.appendAstParam(newUrl, UrlUtils.isHttps(newUrl));
    		this.setUrl(newUrl);
		} else {
			this.setUrl(param.buildUrl());
		}
    }

    public String getDownFileName() {
		return downFileName;
	}

	public void setDownFileName(String downFileName) {
		this.downFileName = downFileName;
	}

	public String getFrom() {
        return from;
    }
    
    public String getShare_desc() {
		return share_desc;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public String getShare_img() {
		return share_img;
	}

	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
    

    public boolean isDownCancelAllow() {
		return downCancelAllow;
	}

	public void setDownCancelAllow(boolean downCancelAllow) {
		this.downCancelAllow = downCancelAllow;
	}

	public void setFrom(String from) {
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    public boolean isThirdPayment() {
		return thirdPayment;
	}
	
	public void setThirdPayment(boolean thirdPayment) {
		this.thirdPayment = thirdPayment;
	}

	@Override
	public String toString() {
		return "WebKitParam{" +
				"from='" + from + '\'' +
				", url='" + url + '\'' +
				", title='" + title + '\'' +
				", type=" + type +
				", downCancelAllow=" + downCancelAllow +
				", downFileName='" + downFileName + '\'' +
				", share_img='" + share_img + '\'' +
				", share_title='" + share_title + '\'' +
				", share_desc='" + share_desc + '\'' +
				", canLongClick=" + canLongClick +
				", thirdPayment=" + thirdPayment +
				'}';
	}
}
