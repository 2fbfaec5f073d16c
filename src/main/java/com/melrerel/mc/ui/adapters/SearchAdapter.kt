package com.melrerel.mc.ui.adapters
