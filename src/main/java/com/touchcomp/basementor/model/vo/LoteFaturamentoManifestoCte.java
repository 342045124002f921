package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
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

    @ManyToOne
    @JoinColumn(name = "id_manifesto_cte")
    private ManifestoCte manifestoCte;

    @ManyToOne
    @JoinColumn(name = "id_periodo_emissao")
    private PeriodoEmissaoManifestoCte periodoEmissao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ManifestoCte getManifestoCte() {
        return manifestoCte;
    }

    public void setManifestoCte(ManifestoCte manifestoCte) {
        this.manifestoCte = manifestoCte;
    }

    public PeriodoEmissaoManifestoCte getPeriodoEmissao() {
        return periodoEmissao;
    }

    public void setPeriodoEmissao(PeriodoEmissaoManifestoCte periodoEmissao) {
        this.periodoEmissao = periodoEmissao;
    }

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

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
