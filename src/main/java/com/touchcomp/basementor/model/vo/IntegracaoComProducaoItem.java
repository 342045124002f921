package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "integracao_com_producao_item")
public class IntegracaoComProducaoItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_com_producao_item")
    private Long identificador;

    @Transient
    private List comunicadosProducao;

    @ManyToOne
    @JoinColumn(name = "id_integracao_comunicado_prod")
    private IntegracaoComunicadoProducao integracaoComunicadoProd;

    @Transient
    private List lancamentosCentroCusto;

    @Transient
    private List lancamentosCtbGerencial;

    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getComunicadosProducao() {
        return comunicadosProducao;
    }

    public void setComunicadosProducao(List comunicadosProducao) {
        this.comunicadosProducao = comunicadosProducao;
    }

    public IntegracaoComunicadoProducao getIntegracaoComunicadoProd() {
        return integracaoComunicadoProd;
    }

    public void setIntegracaoComunicadoProd(IntegracaoComunicadoProducao integracaoComunicadoProd) {
        this.integracaoComunicadoProd = integracaoComunicadoProd;
    }

    public List getLancamentosCentroCusto() {
        return lancamentosCentroCusto;
    }

    public void setLancamentosCentroCusto(List lancamentosCentroCusto) {
        this.lancamentosCentroCusto = lancamentosCentroCusto;
    }

    public List getLancamentosCtbGerencial() {
        return lancamentosCtbGerencial;
    }

    public void setLancamentosCtbGerencial(List lancamentosCtbGerencial) {
        this.lancamentosCtbGerencial = lancamentosCtbGerencial;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoComProducaoItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoComProducaoItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
