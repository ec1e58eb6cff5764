package app.combo;

class UnusedMarker {

}
