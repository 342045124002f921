/*
 * Maps a row of integracao_com_producao_item, a child of IntegracaoComunicadoProducao that owns
 * the foreign key behind the parent's itensLotesContabeisDia list. It ties together three
 * many-to-many sets (ComunicadoProducao, LancamentoCentroCusto and LancamentoCtbGerencial), each
 * in its own join table. It also holds one LoteContabil that is fully cascaded. Removing the
 * parent therefore removes these items and, through them, their lotes, while the many-to-many
 * targets remain.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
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
@Table(name = "integracao_com_producao_item")
public class IntegracaoComProducaoItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_com_producao_item")
    private Long identificador;

    /**
     * The three join tables are written from this side. None of them cascades, so the listed
     * comunicados and lancamentos must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "integracao_com_producao_item_comunicados_producao", joinColumns = @JoinColumn(name = "id_integracao_com_producao_item"), inverseJoinColumns = @JoinColumn(name = "id_comunicado_producao"))
    private List<ComunicadoProducao> comunicadosProducao;

    /**
     * Set this to the parent for the item to appear in its itensLotesContabeisDia list after
     * reload. The parent's list is the inverse side and writes no key.
     */
    @ManyToOne
    @JoinColumn(name = "id_integracao_comunicado_prod")
    private IntegracaoComunicadoProducao integracaoComunicadoProd;

    @ManyToMany
    @JoinTable(name = "integracao_com_producao_item_lancamentos_centro_custo", joinColumns = @JoinColumn(name = "id_integracao_com_producao_item"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_centro_custo"))
    private List<LancamentoCentroCusto> lancamentosCentroCusto;

    @ManyToMany
    @JoinTable(name = "integracao_com_producao_item_lancamentos_ctb_gerencial", joinColumns = @JoinColumn(name = "id_integracao_com_producao_item"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_ctb_gerencial"))
    private List<LancamentoCtbGerencial> lancamentosCtbGerencial;

    /**
     * CascadeType.ALL on a many-to-one means saving the item persists or merges the LoteContabil,
     * and removing the item also removes that lote.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ComunicadoProducao> getComunicadosProducao() {
        return comunicadosProducao;
    }

    public void setComunicadosProducao(List<ComunicadoProducao> comunicadosProducao) {
        this.comunicadosProducao = comunicadosProducao;
    }

    public IntegracaoComunicadoProducao getIntegracaoComunicadoProd() {
        return integracaoComunicadoProd;
    }

    public void setIntegracaoComunicadoProd(IntegracaoComunicadoProducao integracaoComunicadoProd) {
        this.integracaoComunicadoProd = integracaoComunicadoProd;
    }

    public List<LancamentoCentroCusto> getLancamentosCentroCusto() {
        return lancamentosCentroCusto;
    }

    public void setLancamentosCentroCusto(List<LancamentoCentroCusto> lancamentosCentroCusto) {
        this.lancamentosCentroCusto = lancamentosCentroCusto;
    }

    public List<LancamentoCtbGerencial> getLancamentosCtbGerencial() {
        return lancamentosCtbGerencial;
    }

    public void setLancamentosCtbGerencial(List<LancamentoCtbGerencial> lancamentosCtbGerencial) {
        this.lancamentosCtbGerencial = lancamentosCtbGerencial;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    /**
     * Equal only to itself or to an item with the same non-null identifier; list contents play no
     * part.
     */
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
