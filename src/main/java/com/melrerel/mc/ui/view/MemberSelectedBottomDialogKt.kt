package com.melrerel.mc.ui.view
