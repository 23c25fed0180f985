// Stand-in for the Growth Push SDK.
package com.growthpush.model;

public enum Environment
{
	production, development
}
