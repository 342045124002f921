/*
 * A child row of a DeParaFornecedor in de_para_fornecedor_centro_estoque, pairing an Empresa with
 * a CentroEstoque. The parent's centrosEstoque list is mapped by the deParaFornecedor field here,
 * so this side writes id_de_para_fornecedor and the parent cascades saves and deletes to it.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "de_para_fornecedor_centro_estoque")
public class DeParaFornecedorCentroEstoque implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_de_para_fornecedor_centro_estoque")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Empresa and CentroEstoque are independent references. Nothing here checks that the
     * CentroEstoque belongs to that Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is the owning side of the parent link. Adding the object to the parent's list without
     * calling setDeParaFornecedor leaves id_de_para_fornecedor null when saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_de_para_fornecedor")
    private DeParaFornecedor deParaFornecedor;

    public DeParaFornecedor getDeParaFornecedor() {
        return deParaFornecedor;
    }

    public void setDeParaFornecedor(DeParaFornecedor deParaFornecedor) {
        this.deParaFornecedor = deParaFornecedor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because the identifier decides equality, removing an unsaved copy from the parent's list
        // matches nothing.
        if (!(other instanceof DeParaFornecedorCentroEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DeParaFornecedorCentroEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
