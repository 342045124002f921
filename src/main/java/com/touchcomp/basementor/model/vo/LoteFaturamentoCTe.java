/*
 * Maps a billing lot of CTe documents in lote_faturamento_c_te: the emission period and CTe
 * version it belongs to, its emission date, a sent code, a status code, a receipt number and a
 * message. The Cte rows are owned by Cte through its loteFaturamentoCTe field and follow the lot
 * through every persistence operation. Equality and hashing rest on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lote_faturamento_c_te")
public class LoteFaturamentoCTe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_faturamento_c_te")
    private Long identificador;

    /**
     * The foreign key is written from each Cte's loteFaturamentoCTe field, so adding a Cte to this
     * list alone does not attach it. Removing the lot cascades removal to its Cte rows, while
     * dropping one from the list does not delete it.
     */
    @OneToMany(mappedBy = "loteFaturamentoCTe", cascade = CascadeType.ALL)
    private List<Cte> ctes;

    /**
     * Stored as a date only, so any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * enviadoReceita and statusLote are Short codes whose values are set by callers; nothing here
     * checks them.
     */
    private Short enviadoReceita;

    private String motivo;

    /**
     * Stored as text, so leading zeros are kept.
     */
    private String numeroReciboLote;

    @ManyToOne
    @JoinColumn(name = "id_periodo_emissao_cte")
    private PeriodoEmissaoCTe periodoEmissaoCte;

    private Short statusLote;

    @ManyToOne
    @JoinColumn(name = "id_versao_c_te")
    private VersaoCTe versaoCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Cte> getCtes() {
        return ctes;
    }

    public void setCtes(List<Cte> ctes) {
        this.ctes = ctes;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Short getEnviadoReceita() {
        return enviadoReceita;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumeroReciboLote() {
        return numeroReciboLote;
    }

    public void setNumeroReciboLote(String numeroReciboLote) {
        this.numeroReciboLote = numeroReciboLote;
    }

    public PeriodoEmissaoCTe getPeriodoEmissaoCte() {
        return periodoEmissaoCte;
    }

    public void setPeriodoEmissaoCte(PeriodoEmissaoCTe periodoEmissaoCte) {
        this.periodoEmissaoCte = periodoEmissaoCte;
    }

    public Short getStatusLote() {
        return statusLote;
    }

    public void setStatusLote(Short statusLote) {
        this.statusLote = statusLote;
    }

    public VersaoCTe getVersaoCTe() {
        return versaoCTe;
    }

    public void setVersaoCTe(VersaoCTe versaoCTe) {
        this.versaoCTe = versaoCTe;
    }

    /**
     * An unsaved lot is equal only to itself; saved lots match on identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteFaturamentoCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteFaturamentoCTe) other).getIdentificador()).isEquals();
    }

    /**
     * Hash from the identifier, so it changes when the insert assigns one.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
