package com.melrerel.mc.ui.viewmodels
