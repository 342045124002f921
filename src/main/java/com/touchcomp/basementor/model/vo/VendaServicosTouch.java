/*
 * JPA entity for table venda_servicos_touch that records a service sale. It links to a client, a
 * representative and a managerial account plan, and owns three child lists (items, hour-bank
 * entries and contact relationships) that cascade with it. It also holds cancellation data, dates,
 * the number of installments, a commission percentage and a value. toString shows the description,
 * and equals and hashCode use only the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "venda_servicos_touch")
public class VendaServicosTouch implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_venda_servicos_touch")
    private Long identificador;

    /**
     * Stored as a Short flag rather than a boolean. The code here gives its values no meaning, so
     * any check must follow the values the rest of the program writes.
     */
    private Short cancelado;

    /**
     * The foreign key id_cliente_cont_sistemas links to a ClienteFinancContSistemas, even though
     * the field is named clienteContSistemas.
     */
    @ManyToOne
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteFinancContSistemas clienteContSistemas;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on this Date is lost
     * after a save and reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBase;

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of the registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * A Short with no date type, so it holds a number rather than a date.
     */
    private Short dataVencimentoDif;

    private String descricao;

    /**
     * This list, itensBancoHoras and relacionamentoPessoa are all mapped by a field named
     * vendaServicosTouch on their child types. Each child must point back to this sale for its
     * foreign key to be written. CascadeType.ALL saves and deletes all three lists together with
     * the sale.
     */
    @OneToMany(mappedBy = "vendaServicosTouch", cascade = CascadeType.ALL)
    private List<ItemVendaServicosTouch> itemVendaServicos;

    @OneToMany(mappedBy = "vendaServicosTouch", cascade = CascadeType.ALL)
    private List<VendaServicosTouchBancoHoras> itensBancoHoras;

    private String motivoCancelamento;

    /**
     * A Short, so the installment count is capped at 32767 and is null when unset.
     */
    private Short nrParcelas;

    /**
     * columnDefinition "text" makes the generated schema use an unbounded text column instead of a
     * length-limited varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private Double percComissao;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_ger")
    private PlanoContaGerencial planoContaGer;

    @OneToMany(mappedBy = "vendaServicosTouch", cascade = CascadeType.ALL)
    private List<RelPessoaContato> relacionamentoPessoa;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    private Short tipoVenda;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public ClienteFinancContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteFinancContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Date getDataBase() {
        return dataBase;
    }

    public void setDataBase(Date dataBase) {
        this.dataBase = dataBase;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDataVencimentoDif() {
        return dataVencimentoDif;
    }

    public void setDataVencimentoDif(Short dataVencimentoDif) {
        this.dataVencimentoDif = dataVencimentoDif;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ItemVendaServicosTouch> getItemVendaServicos() {
        return itemVendaServicos;
    }

    public void setItemVendaServicos(List<ItemVendaServicosTouch> itemVendaServicos) {
        this.itemVendaServicos = itemVendaServicos;
    }

    public List<VendaServicosTouchBancoHoras> getItensBancoHoras() {
        return itensBancoHoras;
    }

    public void setItensBancoHoras(List<VendaServicosTouchBancoHoras> itensBancoHoras) {
        this.itensBancoHoras = itensBancoHoras;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public Short getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Short nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

    public List<RelPessoaContato> getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(List<RelPessoaContato> relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Short getTipoVenda() {
        return tipoVenda;
    }

    public void setTipoVenda(Short tipoVenda) {
        this.tipoVenda = tipoVenda;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        // Passes only the descricao as argument {0} to the shared helper, so two sales with the
        // same description display the same text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on the id, so two unsaved sales with identical fields are still
        // not equal.
        if (!(other instanceof VendaServicosTouch) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VendaServicosTouch) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The builder defaults give 629 for a null id, so every unsaved sale shares that hash
        // until the insert assigns an id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
