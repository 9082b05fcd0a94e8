/*
 * Stand-in for Cordova 2.x's Config: reads res/xml/config.xml, its start page (<content src>) and the
 * plug-ins it names (<plugin name value>).
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class Config {

	private static String startUrl;
	private static final Map<String, String> plugins = new HashMap<String, String>();

	static void init(Activity activity) {
		int id = activity.getResources().getIdentifier("config", "xml", activity.getPackageName());
		XmlResourceParser xml = activity.getResources().getXml(id);
		try {
			for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("content".equals(xml.getName())) {
					startUrl = "file:///android_asset/www/" + xml.getAttributeValue(null, "src");
				} else if ("plugin".equals(xml.getName())) {
					plugins.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("res/xml/config.xml can't be read", e);
		} finally {
			xml.close();
		}
	}

	public static String getStartUrl() {
		return startUrl;
	}

	static String getPluginClass(String service) {
		return plugins.get(service);
	}
}
