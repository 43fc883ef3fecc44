package ufpr.br.tsi.tcc.mercurio.bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * Auxiliar para gravar os arquivos enviados
 */
public abstract class FileUtil {

	/**
	 * Grava o arquivo enviado numa pasta da aplicação, com um nome ainda não usado nela, e retorna
	 * o caminho dele a partir da raiz da aplicação
	 */
	public static String gravaEnviado(UploadedFile arquivo, String pasta) throws IOException {
		File uniqueFile = uniqueFile(new File(Utils.getPath() + pasta), trimFilePath(arquivo.getName()));
		write(uniqueFile, arquivo.getInputStream());
		return pasta + uniqueFile.getName();
	}

	/**
	 * Retira o caminho que alguns navegadores enviam junto com o nome do arquivo
	 */
	private static String trimFilePath(String fileName) {
		return fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
	}

	/**
	 * Retorna um arquivo ainda inexistente no diretório (criado se preciso), numerando o nome
	 * quando ele já estiver em uso
	 */
	private static File uniqueFile(File dir, String fileName) {
		dir.mkdirs();
		File file = new File(dir, fileName);
		int dot = fileName.lastIndexOf('.');
		String nome = dot > 0 ? fileName.substring(0, dot) : fileName;
		String extensao = dot > 0 ? fileName.substring(dot) : "";
		for (int i = 1; file.exists(); i++) {
			file = new File(dir, nome + "-" + i + extensao);
		}
		return file;
	}

	private static void write(File file, InputStream in) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			int count;
			while ((count = in.read(buf)) > 0) {
				out.write(buf, 0, count);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
