package com.velvovik.adapters.exchange.rendering.models;

/** Stand-in for the in-tree SDK's HTML (MRAID) ad model (not served, not rebuilt). */
public class HtmlAdModel extends AdModel {
}
