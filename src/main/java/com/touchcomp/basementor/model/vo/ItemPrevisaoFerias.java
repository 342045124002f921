/*
 * Records one vacation-forecast line for a Colaborador under a PrevisaoFerias parent. It holds the
 * acquisition period bounds, the vacation span taken, payment and due dates, counts such as
 * numeroAvos and diasGozados, and an aVencer amount. All fields are plain stored values with
 * matching accessors, and the class computes none of them from the others. Dates are mapped as
 * date-only columns, and equality follows the generated identifier.
 */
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
@Table(name = "item_previsao_ferias")
public class ItemPrevisaoFerias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_previsao_ferias")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is
     * dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date vencFerias;

    /**
     * Many-to-one link to the parent forecast through id_previsao, so several lines can share one
     * parent.
     */
    @ManyToOne
    @JoinColumn(name = "id_previsao")
    private PrevisaoFerias previsao;

    @Temporal(TemporalType.DATE)
    private Date pagFerias;

    private Integer numeroAvos;

    /**
     * The acquisition period is stored as two separate dates, this one and fimPeriodoAquisitivo
     * below, and nothing in this class compares them.
     */
    @Temporal(TemporalType.DATE)
    private Date inicioPeriodoAquisitivo;

    /**
     * The vacation span taken is likewise the pair gozoFeriasInicial and gozoFeriasFinal.
     * diasGozados is kept as a separate stored count rather than derived from them.
     */
    @Temporal(TemporalType.DATE)
    private Date gozoFeriasInicial;

    @Temporal(TemporalType.DATE)
    private Date gozoFeriasFinal;

    @Temporal(TemporalType.DATE)
    private Date fimPeriodoAquisitivo;

    private Integer diasGozados;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Boxed Double, null until set. Its accessors use the names getaVencer and setaVencer, which
     * JavaBeans introspection maps to a property called aVencer.
     */
    private Double aVencer;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getaVencer() {
        return aVencer;
    }

    public void setaVencer(Double aVencer) {
        this.aVencer = aVencer;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Integer getDiasGozados() {
        return diasGozados;
    }

    public void setDiasGozados(Integer diasGozados) {
        this.diasGozados = diasGozados;
    }

    public Date getFimPeriodoAquisitivo() {
        return fimPeriodoAquisitivo;
    }

    public void setFimPeriodoAquisitivo(Date fimPeriodoAquisitivo) {
        this.fimPeriodoAquisitivo = fimPeriodoAquisitivo;
    }

    public Date getGozoFeriasFinal() {
        return gozoFeriasFinal;
    }

    public void setGozoFeriasFinal(Date gozoFeriasFinal) {
        this.gozoFeriasFinal = gozoFeriasFinal;
    }

    public Date getGozoFeriasInicial() {
        return gozoFeriasInicial;
    }

    public void setGozoFeriasInicial(Date gozoFeriasInicial) {
        this.gozoFeriasInicial = gozoFeriasInicial;
    }

    public Date getInicioPeriodoAquisitivo() {
        return inicioPeriodoAquisitivo;
    }

    public void setInicioPeriodoAquisitivo(Date inicioPeriodoAquisitivo) {
        this.inicioPeriodoAquisitivo = inicioPeriodoAquisitivo;
    }

    public Integer getNumeroAvos() {
        return numeroAvos;
    }

    public void setNumeroAvos(Integer numeroAvos) {
        this.numeroAvos = numeroAvos;
    }

    public Date getPagFerias() {
        return pagFerias;
    }

    public void setPagFerias(Date pagFerias) {
        this.pagFerias = pagFerias;
    }

    public PrevisaoFerias getPrevisao() {
        return previsao;
    }

    public void setPrevisao(PrevisaoFerias previsao) {
        this.previsao = previsao;
    }

    public Date getVencFerias() {
        return vencFerias;
    }

    public void setVencFerias(Date vencFerias) {
        this.vencFerias = vencFerias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A line without an identifier equals only itself, and saved lines are equal when their
        // identifiers match.
        if (!(other instanceof ItemPrevisaoFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPrevisaoFerias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
