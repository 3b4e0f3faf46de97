package app.mapper

/** The broker-pilot mapper BrokerPilotRepository is given; it calls none of its members. */
class BrokerPilotMapper
