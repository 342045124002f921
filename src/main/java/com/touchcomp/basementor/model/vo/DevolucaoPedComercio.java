/*
 * Maps devolucao_ped_comercio to a root entity that owns three child collections: returned items,
 * returned orders and commission entries. It also links to an Empresa, a GrupoDeBaixa and a
 * generated NotaFiscalPropria. Cascade ALL on every collection means that saving or deleting this
 * entity also saves or deletes the children in whatever lists are set at that moment. Items and
 * orders store their foreign key from the child side, so callers must set each child's back
 * reference before saving. Commission entries get their key column from this side.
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
@Table(name = "devolucao_ped_comercio")
public class DevolucaoPedComercio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_devolucao_ped_comercio")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the calendar day, so any time of day in the Date passed to the setter is
     * dropped when it is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLancamentoEstornoComissao;

    /**
     * mappedBy points at DevolucaoPedComercioItens.devolucaoPedComercio. Call
     * setDevolucaoPedComercio on each item, because adding an item to this list alone leaves
     * id_devolucao_ped_comercio empty in the item row.
     */
    @OneToMany(mappedBy = "devolucaoPedComercio", cascade = CascadeType.ALL)
    private List<DevolucaoPedComercioItens> devolucaoItens;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Both flags are Shorts rather than booleans and may be null. This class gives their values no
     * meaning.
     */
    private Short gerarLancamentoEstornoComissao;

    private Short gerarTituloBaixaDevolucao;

    @ManyToOne
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_devolucao_ped_comercio")
    private List<DevolucaoPedComercioLancComissao> lancamentosComissao;

    @ManyToOne
    @JoinColumn(name = "id_nota_propria_gerada")
    private NotaFiscalPropria notaPropriaGerada;

    @OneToMany(mappedBy = "devolucaoPedComercio", cascade = CascadeType.ALL)
    private List<DevolucaoPedComercioPedidos> pedidosDevolvidos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataLancamentoEstornoComissao(Date dataLancamentoEstornoComissao) {
        this.dataLancamentoEstornoComissao = dataLancamentoEstornoComissao;
    }

    public List<DevolucaoPedComercioItens> getDevolucaoItens() {
        return devolucaoItens;
    }

    public void setDevolucaoItens(List<DevolucaoPedComercioItens> devolucaoItens) {
        this.devolucaoItens = devolucaoItens;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setGerarLancamentoEstornoComissao(Short gerarLancamentoEstornoComissao) {
        this.gerarLancamentoEstornoComissao = gerarLancamentoEstornoComissao;
    }

    public void setGerarTituloBaixaDevolucao(Short gerarTituloBaixaDevolucao) {
        this.gerarTituloBaixaDevolucao = gerarTituloBaixaDevolucao;
    }

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public List<DevolucaoPedComercioLancComissao> getLancamentosComissao() {
        return lancamentosComissao;
    }

    public void setLancamentosComissao(List<DevolucaoPedComercioLancComissao> lancamentosComissao) {
        this.lancamentosComissao = lancamentosComissao;
    }

    public NotaFiscalPropria getNotaPropriaGerada() {
        return notaPropriaGerada;
    }

    public void setNotaPropriaGerada(NotaFiscalPropria notaPropriaGerada) {
        this.notaPropriaGerada = notaPropriaGerada;
    }

    public List<DevolucaoPedComercioPedidos> getPedidosDevolvidos() {
        return pedidosDevolvidos;
    }

    public void setPedidosDevolvidos(List<DevolucaoPedComercioPedidos> pedidosDevolvidos) {
        this.pedidosDevolvidos = pedidosDevolvidos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key here returns false even when the other instance holds identical data, so
        // unsaved returns are told apart only by reference.
        if (!(other instanceof DevolucaoPedComercio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DevolucaoPedComercio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
