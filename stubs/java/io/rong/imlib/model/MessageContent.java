// Stand-in for RongCloud IMLib's MessageContent (not served by Maven): the base of message bodies.
package io.rong.imlib.model;

public abstract class MessageContent {
}
