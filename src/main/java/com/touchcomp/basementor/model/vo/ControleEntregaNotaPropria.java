/*
 * Maps controle_entrega_nota_propria rows tying one NotaFiscalPropria, an Empresa and a Usuario to
 * a list of item rows. Each row also carries a free-text note, a delivery day and creation and
 * update stamps. The items are the inverse side of the link, so each
 * ItemControleEntregaNotaPropria holds the key through its controleEntregaNotaPropria field. All
 * JPA operations cascade to the items. Equality and hashing depend only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "controle_entrega_nota_propria")
public class ControleEntregaNotaPropria implements Serializable {

    /**
     * This stays null until the identity column assigns it during insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_controle_entrega_nota_propria")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as a calendar day only; dataCadastro, by contrast, keeps the time.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntrega;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The foreign key lives in each item's controleEntregaNotaPropria field, so that field must be
     * set for a listed item to be linked. Cascade ALL saves and deletes the items together with
     * this record.
     */
    @OneToMany(mappedBy = "controleEntregaNotaPropria", cascade = CascadeType.ALL)
    private List<ItemControleEntregaNotaPropria> itemControleEntregaNotaPropria;

    /**
     * Several records may point at the same NotaFiscalPropria, since a many-to-one mapping does
     * not limit it to one.
     */
    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Declared as a text column, so the note is not held to the provider's default string column
     * length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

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

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemControleEntregaNotaPropria> getItemControleEntregaNotaPropria() {
        return itemControleEntregaNotaPropria;
    }

    public void setItemControleEntregaNotaPropria(List<ItemControleEntregaNotaPropria> itemControleEntregaNotaPropria) {
        this.itemControleEntregaNotaPropria = itemControleEntregaNotaPropria;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved record, with a null key, equals only itself.
        if (!(other instanceof ControleEntregaNotaPropria) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ControleEntregaNotaPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key, so it shifts when the insert assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
