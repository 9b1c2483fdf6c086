// Stand-in for Meiqia (not served by any registry here): the service agent (the stand-in has none).
package com.meiqia.core.bean;

public class MQAgent {
}
