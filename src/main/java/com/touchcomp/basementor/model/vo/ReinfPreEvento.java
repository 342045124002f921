package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "reinf_pre_evento")
public class ReinfPreEvento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_reinf_pre_evento")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_r2099")
    private ReinfR2099 r2099;

    @Temporal(TemporalType.DATE)
    private Date dataFimVal;

    @Temporal(TemporalType.DATE)
    private Date dataInicioValidade;

    @ManyToOne
    @JoinColumn(name = "id_reinf_evento")
    private ReinfEvento reinfEvento;

    @ManyToOne
    @JoinColumn(name = "id_r1000")
    private R1000 r1000;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short identificacaoAmbiente;

    private Short tipoEvento;

    private Short tipoEventoReinf;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFimVal() {
        return dataFimVal;
    }

    public void setDataFimVal(Date dataFimVal) {
        this.dataFimVal = dataFimVal;
    }

    public Date getDataInicioValidade() {
        return dataInicioValidade;
    }

    public void setDataInicioValidade(Date dataInicioValidade) {
        this.dataInicioValidade = dataInicioValidade;
    }

    public ReinfEvento getReinfEvento() {
        return reinfEvento;
    }

    public void setReinfEvento(ReinfEvento reinfEvento) {
        this.reinfEvento = reinfEvento;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Short getTipoEventoReinf() {
        return tipoEventoReinf;
    }

    public void setTipoEventoReinf(Short tipoEventoReinf) {
        this.tipoEventoReinf = tipoEventoReinf;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public ReinfR2099 getR2099() {
        return r2099;
    }

    public void setR2099(ReinfR2099 r2099) {
        this.r2099 = r2099;
    }

    public R1000 getR1000() {
        return r1000;
    }

    public void setR1000(R1000 r1000) {
        this.r1000 = r1000;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getIdentificacaoAmbiente() {
        return identificacaoAmbiente;
    }

    public void setIdentificacaoAmbiente(Short identificacaoAmbiente) {
        this.identificacaoAmbiente = identificacaoAmbiente;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReinfPreEvento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ReinfPreEvento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
