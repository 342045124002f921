/*
 * Maps table recepcao_mercadorias for an Empresa and Usuario, with an entry date, a
 * NotaFiscalTerceiros, ItemRecepcaoMercadorias lines, ObsCriticasRecepcaoMercadorias records and
 * linked OrdemCompra rows. Cascades differ by link: the items, the observations and the note
 * follow every save, merge and delete of the record. The orders are only saved or updated along
 * with it. Equality and hashing depend only on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "recepcao_mercadorias")
public class RecepcaoMercadorias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_recepcao_mercadorias")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * dataEntradaSaida keeps only the calendar day, while dataCadastro above keeps the time as
     * well.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Inverse side owned by each item's recepcaoMercadoria field, so an item is linked only when
     * that field points at this record. Unlike obsCriticas, this list is null on a new instance
     * until it is set.
     */
    @OneToMany(mappedBy = "recepcaoMercadoria", cascade = CascadeType.ALL)
    private List<ItemRecepcaoMercadorias> itemRecepcao;

    /**
     * Cascade ALL on a many-to-one means saving this record also saves the note, and deleting this
     * record deletes the referenced NotaFiscalTerceiros row as well.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * Starts as an empty ArrayList, so observations can be added to a new record without a null
     * check. Each observation must also have its recepcaoMercadorias field set to this record to
     * be linked.
     */
    @OneToMany(mappedBy = "recepcaoMercadorias", cascade = CascadeType.ALL)
    private List<ObsCriticasRecepcaoMercadorias> obsCriticas = new ArrayList<ObsCriticasRecepcaoMercadorias>();

    /**
     * This side owns the link: the join table recepcao_mercadorias_ordem_compra holds one row per
     * pair of reception and order and is kept in line with this list. Hibernate's SAVE_UPDATE
     * cascade saves new orders and updates attached ones with the record. Deleting the record
     * removes only its join rows, not the orders themselves.
     */
    @ManyToMany
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinTable(name = "recepcao_mercadorias_ordem_compra", joinColumns = @JoinColumn(name = "id_recepcao_mercadorias"), inverseJoinColumns = @JoinColumn(name = "id_ordem_compra"))
    private List<OrdemCompra> ordemCompra;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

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

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemRecepcaoMercadorias> getItemRecepcao() {
        return itemRecepcao;
    }

    public void setItemRecepcao(List<ItemRecepcaoMercadorias> itemRecepcao) {
        this.itemRecepcao = itemRecepcao;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public List<ObsCriticasRecepcaoMercadorias> getObsCriticas() {
        return obsCriticas;
    }

    public void setObsCriticas(List<ObsCriticasRecepcaoMercadorias> obsCriticas) {
        this.obsCriticas = obsCriticas;
    }

    public List<OrdemCompra> getOrdemCompra() {
        return ordemCompra;
    }

    public void setOrdemCompra(List<OrdemCompra> ordemCompra) {
        this.ordemCompra = ordemCompra;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Returns false whenever this record has no id, so two new receptions never compare equal;
     * otherwise only the ids are compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecepcaoMercadorias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RecepcaoMercadorias) other).getIdentificador()).isEquals();
    }

    /**
     * The hash comes from the id alone and changes from 629 once the record is saved.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
