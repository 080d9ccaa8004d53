// Stand-in for the AppsFlyer purchase connector (com.appsflyer.api, com.appsflyer:purchase-connector),
// not served by the registry.
package com.appsflyer.api;

public enum Store { GOOGLE }
