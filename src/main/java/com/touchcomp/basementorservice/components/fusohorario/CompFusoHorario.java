package com.touchcomp.basementorservice.components.fusohorario;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.TimeZone;

/**
 * The time zone of the company the user works in.
 */
public class CompFusoHorario {

    /**
     * A company with its own zone (tipoFusoHorario 1) sets the program's default zone to its code
     * ("-03:00" gives GMT-03:00).
     */
    public static void setFusoHorario(Empresa empresa) {
        if (empresa == null || empresa.getEmpresaDados() == null) {
            return;
        }
        if (empresa.getEmpresaDados().getTipoFusoHorario() != null && empresa.getEmpresaDados().getTipoFusoHorario() == 1
                && empresa.getEmpresaDados().getFusoHorario() != null) {
            System.setProperty("user.timezone", empresa.getEmpresaDados().getFusoHorario().getCodigo());
            TimeZone.setDefault(TimeZone.getTimeZone("GMT" + empresa.getEmpresaDados().getFusoHorario().getCodigo()));
        }
    }
}
