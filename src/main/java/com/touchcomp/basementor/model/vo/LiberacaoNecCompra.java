/*
 * Maps one row of liberacao_nec_compra, holding a company, the user in id_usuario_liberacao, a
 * registration time and a list of LiberacaoNecCompraItem rows. Each of those rows ties this record
 * to one NecessidadeCompra. The items own the link through their liberacaoNecCompra field, and
 * this list only reflects it through mappedBy. Persist, merge and remove on this record cascade to
 * every item in the list.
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
@Table(name = "liberacao_nec_compra")
public class LiberacaoNecCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_nec_compra")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Adding an item here is not enough. Call setLiberacaoNecCompra with this record on the item,
     * since the item's id_liberacao_nec_compra column is what gets stored. Removing an item from
     * the list does not delete it.
     */
    @OneToMany(mappedBy = "liberacaoNecCompra", cascade = CascadeType.ALL)
    private List<LiberacaoNecCompraItem> itensLiberacao;

    @ManyToOne
    @JoinColumn(name = "id_usuario_liberacao")
    private Usuario usuarioLiberacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<LiberacaoNecCompraItem> getItensLiberacao() {
        return itensLiberacao;
    }

    public void setItensLiberacao(List<LiberacaoNecCompraItem> itensLiberacao) {
        this.itensLiberacao = itensLiberacao;
    }

    public Usuario getUsuarioLiberacao() {
        return usuarioLiberacao;
    }

    public void setUsuarioLiberacao(Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiberacaoNecCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoNecCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
