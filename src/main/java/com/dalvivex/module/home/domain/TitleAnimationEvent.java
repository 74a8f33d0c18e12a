/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package com.dalvivex.module.home.domain;

public class TitleAnimationEvent {
}
