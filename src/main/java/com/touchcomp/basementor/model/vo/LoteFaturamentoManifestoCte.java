/*
 * Maps a billing lot of electronic manifests in lote_faturamento_manifesto_cte, with its emission
 * period, a status code, a receipt number and a message. The manifests are linked through the join
 * table lote_faturamento_manifesto_cte_manifesto_cte, with one row per lot-manifest pair, so the
 * same manifest can be listed in several lots. Equality rests on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lote_faturamento_manifesto_cte")
public class LoteFaturamentoManifestoCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_faturamento_manifesto_cte")
    private Long identificador;

    private String numeroReciboLote;

    private String motivo;

    /**
     * A Short code whose values are set by callers; nothing here checks them.
     */
    private Short statusLote;

    /**
     * No cascade is declared. Saving the lot writes only the join rows, so each manifest must
     * already be persisted, and deleting the lot removes its join rows but leaves the manifests.
     */
    @ManyToMany
    @JoinTable(name = "lote_faturamento_manifesto_cte_manifesto_cte", joinColumns = @JoinColumn(name = "id_lote_faturamento_manifesto_cte"), inverseJoinColumns = @JoinColumn(name = "id_manifesto_cte_eletronico"))
    private List<ManifestoCteEletronico> manifestoCte;

    @ManyToOne
    @JoinColumn(name = "id_periodo_emissao")
    private PeriodoEmissaoManifestoCte periodoEmissao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ManifestoCteEletronico> getManifestoCte() {
        return manifestoCte;
    }

    public void setManifestoCte(List<ManifestoCteEletronico> manifestoCte) {
        this.manifestoCte = manifestoCte;
    }

    public PeriodoEmissaoManifestoCte getPeriodoEmissao() {
        return periodoEmissao;
    }

    public void setPeriodoEmissao(PeriodoEmissaoManifestoCte periodoEmissao) {
        this.periodoEmissao = periodoEmissao;
    }

    public String getNumeroReciboLote() {
        return numeroReciboLote;
    }

    public void setNumeroReciboLote(String numeroReciboLote) {
        this.numeroReciboLote = numeroReciboLote;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Short getStatusLote() {
        return statusLote;
    }

    public void setStatusLote(Short statusLote) {
        this.statusLote = statusLote;
    }

    /**
     * An unsaved lot is equal only to itself; saved lots match on identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteFaturamentoManifestoCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteFaturamentoManifestoCte) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the identifier only, so it changes once the insert assigns one.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
