package app.adapter.marker;

// Marker interface without members.
public interface AdapterMarker
{
}
