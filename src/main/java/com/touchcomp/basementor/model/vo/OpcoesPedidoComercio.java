/*
 * Maps opcoes_pedido_comercio to a JPA entity holding settings for an Empresa. It has Short and
 * Integer columns, three Double values, single links to a CentroEstoque and two
 * PlanoContaGerencial accounts, and four collections. Three of the collections are many-to-many
 * links kept in join tables keyed by id_opcoes_pedido_comercio. The fourth, the group discount
 * list, is one-to-many with cascade ALL, so its OpcoesPedidoComercioGrupoDesconto rows are
 * persisted, merged and removed together with this row and carry its key in their own table.
 * Accessors hold no logic, and equality rests on the identifier.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_pedido_comercio")
public class OpcoesPedidoComercio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_pedido_comercio")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short avisarCnpjCpf;

    private Short avisarDataNascimento;

    private Short avisarEmail;

    private Short avisarRG;

    /**
     * Stored in id_centro_estoque; null leaves no stock centre referenced.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    private Integer exibirDataEntrada;

    private Integer exibirEstoquePedido;

    private Integer exibirIdentificadorPedido;

    private Integer exibirNomeCliente;

    private Integer exibirNumeroCartao;

    /**
     * Both Grupo lists use separate join tables, so a group's presence in one list says nothing
     * about the other. No cascade is declared, so each Grupo must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_pedido_comercio_grupo_cancela_item_ped", joinColumns = @JoinColumn(name = "id_opcoes_pedido_comercio"), inverseJoinColumns = @JoinColumn(name = "id_grupo"))
    private List<Grupo> grupoCancelaItemPed;

    /**
     * The join table name is fixed in the annotation, so renaming the field does not move the
     * data, while editing the name string points the mapping at another table.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_pedido_comercio_grupo_confimar_ped", joinColumns = @JoinColumn(name = "id_opcoes_pedido_comercio"), inverseJoinColumns = @JoinColumn(name = "id_grupo"))
    private List<Grupo> grupoConfimarPed;

    /**
     * No range is enforced by this class. Null, 0.0, 150.0 or a negative number are all stored as
     * set.
     */
    private Double limitePercDescontoGeral;

    private Short obrigarCartaoConsumo;

    /**
     * Unidirectional one-to-many. The id_opcoes_pedido_comercio column lives in
     * opcoes_pedido_comercio_grupo_desconto, and this side fills it, because
     * OpcoesPedidoComercioGrupoDesconto has no field pointing back. CascadeType.ALL carries
     * persist, merge, remove, refresh and detach from this entity to every listed discount, so
     * removing this row also removes its discounts.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_opcoes_pedido_comercio")
    private List<OpcoesPedidoComercioGrupoDesconto> opcoesPedidoComercioGrupoDesconto;

    /**
     * Links to OpcoesPedComSitItemPed rows through opcoes_pedido_comercio_opcoes_situacao_item_ped
     * without cascade, so each of those rows must be saved on its own before it is added here.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_pedido_comercio_opcoes_situacao_item_ped", joinColumns = @JoinColumn(name = "id_opcoes_pedido_comercio"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_ped_com_sit_item_ped"))
    private List<OpcoesPedComSitItemPed> opcoesSituacaoItemPed;

    /**
     * The percentage fields and the two PlanoContaGerencial links below are independent columns;
     * no code here ties a percentage to an account.
     */
    private Double percentualAcrescimo;

    private Double percentualDesconto;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_acrescimo")
    private PlanoContaGerencial planoContaAcrescimo;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_desconto")
    private PlanoContaGerencial planoContaDesconto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAvisarCnpjCpf() {
        return avisarCnpjCpf;
    }

    public void setAvisarCnpjCpf(Short avisarCnpjCpf) {
        this.avisarCnpjCpf = avisarCnpjCpf;
    }

    public Short getAvisarDataNascimento() {
        return avisarDataNascimento;
    }

    public void setAvisarDataNascimento(Short avisarDataNascimento) {
        this.avisarDataNascimento = avisarDataNascimento;
    }

    public Short getAvisarEmail() {
        return avisarEmail;
    }

    public void setAvisarEmail(Short avisarEmail) {
        this.avisarEmail = avisarEmail;
    }

    public Short getAvisarRG() {
        return avisarRG;
    }

    public void setAvisarRG(Short avisarRG) {
        this.avisarRG = avisarRG;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Integer getExibirDataEntrada() {
        return exibirDataEntrada;
    }

    public void setExibirDataEntrada(Integer exibirDataEntrada) {
        this.exibirDataEntrada = exibirDataEntrada;
    }

    public Integer getExibirEstoquePedido() {
        return exibirEstoquePedido;
    }

    public void setExibirEstoquePedido(Integer exibirEstoquePedido) {
        this.exibirEstoquePedido = exibirEstoquePedido;
    }

    public Integer getExibirIdentificadorPedido() {
        return exibirIdentificadorPedido;
    }

    public void setExibirIdentificadorPedido(Integer exibirIdentificadorPedido) {
        this.exibirIdentificadorPedido = exibirIdentificadorPedido;
    }

    public Integer getExibirNomeCliente() {
        return exibirNomeCliente;
    }

    public void setExibirNomeCliente(Integer exibirNomeCliente) {
        this.exibirNomeCliente = exibirNomeCliente;
    }

    public Integer getExibirNumeroCartao() {
        return exibirNumeroCartao;
    }

    public void setExibirNumeroCartao(Integer exibirNumeroCartao) {
        this.exibirNumeroCartao = exibirNumeroCartao;
    }

    public List<Grupo> getGrupoCancelaItemPed() {
        return grupoCancelaItemPed;
    }

    public void setGrupoCancelaItemPed(List<Grupo> grupoCancelaItemPed) {
        this.grupoCancelaItemPed = grupoCancelaItemPed;
    }

    public List<Grupo> getGrupoConfimarPed() {
        return grupoConfimarPed;
    }

    public void setGrupoConfimarPed(List<Grupo> grupoConfimarPed) {
        this.grupoConfimarPed = grupoConfimarPed;
    }

    public Double getLimitePercDescontoGeral() {
        return limitePercDescontoGeral;
    }

    public void setLimitePercDescontoGeral(Double limitePercDescontoGeral) {
        this.limitePercDescontoGeral = limitePercDescontoGeral;
    }

    public Short getObrigarCartaoConsumo() {
        return obrigarCartaoConsumo;
    }

    public void setObrigarCartaoConsumo(Short obrigarCartaoConsumo) {
        this.obrigarCartaoConsumo = obrigarCartaoConsumo;
    }

    /**
     * Returns the cascaded list itself. Adding a new OpcoesPedidoComercioGrupoDesconto to it is
     * enough for that discount to be inserted when this entity is persisted or merged.
     */
    public List<OpcoesPedidoComercioGrupoDesconto> getOpcoesPedidoComercioGrupoDesconto() {
        return opcoesPedidoComercioGrupoDesconto;
    }

    /**
     * Replaces the tracked collection with the caller's list. The entries of the new list are the
     * ones cascaded on save.
     */
    public void setOpcoesPedidoComercioGrupoDesconto(List<OpcoesPedidoComercioGrupoDesconto> opcoesPedidoComercioGrupoDesconto) {
        this.opcoesPedidoComercioGrupoDesconto = opcoesPedidoComercioGrupoDesconto;
    }

    public List<OpcoesPedComSitItemPed> getOpcoesSituacaoItemPed() {
        return opcoesSituacaoItemPed;
    }

    public void setOpcoesSituacaoItemPed(List<OpcoesPedComSitItemPed> opcoesSituacaoItemPed) {
        this.opcoesSituacaoItemPed = opcoesSituacaoItemPed;
    }

    public Double getPercentualAcrescimo() {
        return percentualAcrescimo;
    }

    public void setPercentualAcrescimo(Double percentualAcrescimo) {
        this.percentualAcrescimo = percentualAcrescimo;
    }

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
    }

    public PlanoContaGerencial getPlanoContaAcrescimo() {
        return planoContaAcrescimo;
    }

    public void setPlanoContaAcrescimo(PlanoContaGerencial planoContaAcrescimo) {
        this.planoContaAcrescimo = planoContaAcrescimo;
    }

    public PlanoContaGerencial getPlanoContaDesconto() {
        return planoContaDesconto;
    }

    public void setPlanoContaDesconto(PlanoContaGerencial planoContaDesconto) {
        this.planoContaDesconto = planoContaDesconto;
    }

    /**
     * Same rule as the other entities here: the same instance, or another OpcoesPedidoComercio
     * with an equal non-null identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesPedidoComercio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesPedidoComercio) other).getIdentificador()).isEquals();
    }

    /**
     * Identifier-only hash; 629 while unsaved, then 629 plus the identifier's hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
