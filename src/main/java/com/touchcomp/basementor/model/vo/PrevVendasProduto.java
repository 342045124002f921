/*
 * Maps one sales forecast header to prev_vendas_produto: its period, description, company, base
 * price table, forecast type and two child collections. Each child list is the inverse side of a
 * many-to-one on the child (the prevVendasProduto field of PrevVendasProdutoProduto, for one), so
 * the foreign key is written from the child. CascadeType.ALL carries persist, merge and remove
 * from this header down to both lists. Equality and hashing rest on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "prev_vendas_produto")
public class PrevVendasProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prev_vendas_produto")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Only the day part is stored for both bounds of the forecast period, and no check here keeps
     * dataInicial before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Not initialized, so a new instance returns null here until a list is set or the entity is
     * loaded. Because mappedBy makes the child own the column, adding an element without setting
     * its back reference leaves its foreign key empty.
     */
    @OneToMany(mappedBy = "prevVendasProduto", cascade = CascadeType.ALL)
    private List<PrevVendasClassProd> prevVendasClassProd;

    /**
     * Same ownership rule: call setPrevVendasProduto on each PrevVendasProdutoProduto. Without
     * orphanRemoval, removing a line from this list does not delete it, though deleting the header
     * cascades to it.
     */
    @OneToMany(mappedBy = "prevVendasProduto", cascade = CascadeType.ALL)
    private List<PrevVendasProdutoProduto> prevVendasProdutoProduto;

    @ManyToOne
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * A numeric code whose values are not interpreted in this class.
     */
    private Short tipoPrevisao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<PrevVendasClassProd> getPrevVendasClassProd() {
        return prevVendasClassProd;
    }

    public void setPrevVendasClassProd(List<PrevVendasClassProd> prevVendasClassProd) {
        this.prevVendasClassProd = prevVendasClassProd;
    }

    public List<PrevVendasProdutoProduto> getPrevVendasProdutoProduto() {
        return prevVendasProdutoProduto;
    }

    public void setPrevVendasProdutoProduto(List<PrevVendasProdutoProduto> prevVendasProdutoProduto) {
        this.prevVendasProdutoProduto = prevVendasProdutoProduto;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public Short getTipoPrevisao() {
        return tipoPrevisao;
    }

    public void setTipoPrevisao(Short tipoPrevisao) {
        this.tipoPrevisao = tipoPrevisao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved header equals only itself; a saved one matches any PrevVendasProduto, a
        // subclass included, that holds the same key.
        if (!(other instanceof PrevVendasProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PrevVendasProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key, so it moves from the fixed null-key value to a key-based one
        // when the insert assigns the identity.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }
}
