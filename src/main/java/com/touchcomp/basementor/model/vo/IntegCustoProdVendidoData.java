/*
 * Maps a row of integ_custo_prod_vendido_data, the middle level of a tree. It belongs to one
 * IntegracaoCustoProdVendido and owns a list of IntegCustoProdVendidoItem rows. It also references
 * a LoteContabil and, through a join table, a set of IntegracaoCustoProdVendidoLancCtbGerencial
 * rows. Saving or removing the parent cascades here and on to the items, while the lote and the
 * join-table targets are only linked. Equality, hashing and toString all use the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "integ_custo_prod_vendido_data")
public class IntegCustoProdVendidoData implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integ_custo_prod_vendido_data")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day; the time of day is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataIntegracao;

    /**
     * The item side holds the foreign key in integCustoProdVendData, so each item added here also
     * needs setIntegCustoProdVendData(this) for the link to be written. Cascade ALL then saves and
     * removes the items together with this row.
     */
    @OneToMany(mappedBy = "integCustoProdVendData", cascade = CascadeType.ALL)
    private List<IntegCustoProdVendidoItem> integCustoProdVendItem;

    /**
     * Owning side of the parent's itemIntegCustoProdVendData list. Only this field decides which
     * IntegracaoCustoProdVendido the row belongs to in the database.
     */
    @ManyToOne
    @JoinColumn(name = "id_integracao_custo_prod_vendido")
    private IntegracaoCustoProdVendido integracaoCustoProdVendido;

    /**
     * No cascade is declared, so every entry must already be persisted. Removing this row deletes
     * only its join-table rows, not the referenced entries.
     */
    @ManyToMany
    @JoinTable(name = "integ_custo_prod_vendido_data_lancamentos_ctb_gerenciais", joinColumns = @JoinColumn(name = "id_integ_custo_prod_vendido_data"), inverseJoinColumns = @JoinColumn(name = "id_integracao_custo_prod_vendido_lanc_ctb_gerencial"))
    private List<IntegracaoCustoProdVendidoLancCtbGerencial> lancamentosCtbGerenciais;

    /**
     * Plain reference with no cascade, so the LoteContabil is neither saved nor deleted with this
     * row.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataIntegracao(Date dataIntegracao) {
        this.dataIntegracao = dataIntegracao;
    }

    public List<IntegCustoProdVendidoItem> getIntegCustoProdVendItem() {
        return integCustoProdVendItem;
    }

    public void setIntegCustoProdVendItem(List<IntegCustoProdVendidoItem> integCustoProdVendItem) {
        this.integCustoProdVendItem = integCustoProdVendItem;
    }

    public void setIntegracaoCustoProdVendido(IntegracaoCustoProdVendido integracaoCustoProdVendido) {
        this.integracaoCustoProdVendido = integracaoCustoProdVendido;
    }

    public List<IntegracaoCustoProdVendidoLancCtbGerencial> getLancamentosCtbGerenciais() {
        return lancamentosCtbGerenciais;
    }

    public void setLancamentosCtbGerenciais(List<IntegracaoCustoProdVendidoLancCtbGerencial> lancamentosCtbGerenciais) {
        this.lancamentosCtbGerenciais = lancamentosCtbGerenciais;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    /**
     * Renders only the identifier through the "{0}" pattern, so the text does not change with the
     * date, the items or the lote.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegCustoProdVendidoData) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegCustoProdVendidoData) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Date getDataIntegracao() {
        return dataIntegracao;
    }
}
