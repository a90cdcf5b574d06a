/* Stand-in for libcocos2dcpp.so, the cocos2d-x engine and game that the NDK builds: empty. */
