package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "virada_troca_medidor")
public class ViradaTrocaMedidor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_virada_troca_medidor")
    private Long identificador;

    private Short ativo;

    @ManyToMany
    @JoinTable(name = "virada_troca_medidor_coleta_final", joinColumns = @JoinColumn(name = "id_virada_troca_medidor"), inverseJoinColumns = @JoinColumn(name = "id_coleta"))
    private List<Coleta> coletaFinal;

    @ManyToMany
    @JoinTable(name = "virada_troca_medidor_coleta_novo_medidor", joinColumns = @JoinColumn(name = "id_virada_troca_medidor"), inverseJoinColumns = @JoinColumn(name = "id_coleta"))
    private List<Coleta> coletaNovoMedidor;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColetaFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraNovoMedidor;

    private Integer tipo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    private Double valorColetaFinal;

    private Double valorColetaNovoMedidor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<Coleta> getColetaFinal() {
        return coletaFinal;
    }

    public void setColetaFinal(List<Coleta> coletaFinal) {
        this.coletaFinal = coletaFinal;
    }

    public List<Coleta> getColetaNovoMedidor() {
        return coletaNovoMedidor;
    }

    public void setColetaNovoMedidor(List<Coleta> coletaNovoMedidor) {
        this.coletaNovoMedidor = coletaNovoMedidor;
    }

    public Date getDataHoraColetaFinal() {
        return dataHoraColetaFinal;
    }

    public void setDataHoraColetaFinal(Date dataHoraColetaFinal) {
        this.dataHoraColetaFinal = dataHoraColetaFinal;
    }

    public Date getDataHoraNovoMedidor() {
        return dataHoraNovoMedidor;
    }

    public void setDataHoraNovoMedidor(Date dataHoraNovoMedidor) {
        this.dataHoraNovoMedidor = dataHoraNovoMedidor;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Double getValorColetaFinal() {
        return valorColetaFinal;
    }

    public void setValorColetaFinal(Double valorColetaFinal) {
        this.valorColetaFinal = valorColetaFinal;
    }

    public Double getValorColetaNovoMedidor() {
        return valorColetaNovoMedidor;
    }

    public void setValorColetaNovoMedidor(Double valorColetaNovoMedidor) {
        this.valorColetaNovoMedidor = valorColetaNovoMedidor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViradaTrocaMedidor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ViradaTrocaMedidor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
