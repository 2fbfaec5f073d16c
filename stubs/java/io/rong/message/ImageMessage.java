// Stand-in for RongCloud's ImageMessage (not served by Maven).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
