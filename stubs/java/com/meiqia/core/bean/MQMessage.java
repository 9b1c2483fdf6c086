// Stand-in for Meiqia (not served by any registry here): a chat message (the stand-in has none).
package com.meiqia.core.bean;

public class MQMessage {
}
