// Stand-in for the AnyChat video-call SDK's user-info event interface (the stand-in raises none).
package com.soltetra.anychat;

public interface AnyChatUserInfoEvent {
}
