/*
 * Carries the Android update check result: whether the update is forced, the download address and
 * the latest version code.
 */
package com.abc.info;

public class VersionInfo {
	private boolean androidNeedForceUpdate;
	private String androidDownloadUrl;
	/**
	 * Kept as an int so it can be compared with the installed app's version code; this class
	 * performs no comparison itself.
	 */
	private int androidLatestVersionCode;

	public boolean isAndroidNeedForceUpdate() {
		return androidNeedForceUpdate;
	}
	public void setAndroidNeedForceUpdate(boolean androidNeedForceUpdate) {
		this.androidNeedForceUpdate = androidNeedForceUpdate;
	}
	public String getAndroidDownloadUrl() {
		return androidDownloadUrl;
	}
	public void setAndroidDownloadUrl(String androidDownloadUrl) {
		this.androidDownloadUrl = androidDownloadUrl;
	}
	public int getAndroidLatestVersionCode() {
		return androidLatestVersionCode;
	}
	public void setAndroidLatestVersionCode(int androidLatestVersionCode) {
		this.androidLatestVersionCode = androidLatestVersionCode;
	}
}
